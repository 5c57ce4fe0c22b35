// Stand-in for Google's ads SDK, which no registry here serves.
package com.google.android.gms.ads;

public class AdRequest {
    // Null fills every load; a test sets a message to make loads fail with it.
    public static String failure;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
