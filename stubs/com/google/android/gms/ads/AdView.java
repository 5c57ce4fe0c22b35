// Stand-in for Google's ads SDK, which no registry here serves. Loaded, it shows its background.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Answers after the call returns, as the real service does.
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The request is ignored; only AdRequest.failure decides.
            if (AdRequest.failure != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.failure));
            } else {
                adListener.onAdLoaded();
            }
        });
    }
}
