// Stand-in for Google's ads SDK, which no registry here serves.
package com.google.android.gms.ads;

/**
 * An interface here; in the SDK, an abstract class.
 */
public interface FullScreenContentCallback {
    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdShowedFullScreenContent();
}
