/*
 * Lets the user pick one of eight buttons, each tied to a raw sound resource, and opens
 * CallActivity with that resource id after an ad step. onCreate binds the views, shows a house
 * banner from MainActivity.myad, requests an AdMob banner that replaces it once loaded, and
 * preloads an interstitial. A click stores the resource id in fileID, then either shows the
 * interstitial or goes to openMyLargeAd. Every path ends in goCallActivity, which reads fileID, so
 * fileID must be set before any ad is shown. Each dismissed or failed-to-show interstitial
 * triggers a fresh load.
 */
package com.ralvenia.girlspolice;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SelectLanguageActivity extends Activity implements View.OnClickListener {
    /**
     * Holds a loaded interstitial; null before a load finishes, after a failed load, and as soon
     * as an ad is shown, so each loaded ad is shown at most once.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Raw resource id of the last chosen sound, read later by goCallActivity from ad callbacks or
     * onActivityResult.
     */
    private int fileID;
    /**
     * Counts clicks; only even counts may show the interstitial.
     */
    private int interstitalCounter = 0;
    // New Ad
    private ImageView myBannerImg;

    // Ad Config
    private AdView adView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        UI();
        // The house banner is tried first so the slot has content while the AdMob request is
        // pending.
        loadMyBannerAd();
        loadAdmobBanner();
        // Load Interstitial Ad
        loadInterstitial();

    }

    private void loadInterstitial() {
        // The result arrives through the callback below; until then mInterstitialAd stays as it
        // was, so showInterstitialAd takes the openMyLargeAd path when it is null.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("myLog", "onAdLoaded");
                        // Registered on each newly loaded ad so that closing it or a failure to
                        // show it still continues to CallActivity and queues the next
                        // interstitial.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("myLog", "The ad was dismissed.");
                                // Go to call activity
                                goCallActivity();
                                // Load New
                                loadInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("myLog", "The ad failed to show.");
                                // Go call activity
                                goCallActivity();
                                // Load new Ad
                                loadInterstitial();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("myLog", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("myLog", loadAdError.getMessage());
                        // Cleared so showInterstitialAd falls back to openMyLargeAd.
                        mInterstitialAd = null;

                    }
                });
    }

    private void loadAdmobBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // On success the AdMob view takes the slot and the house image is hidden; on failure the
        // house banner is tried again, so the slot shows whichever is available.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                myBannerImg.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("MyLog", "admob onAdFailedToLoad: " + adError.getMessage());
                adView.setVisibility(View.GONE);
                loadMyBannerAd();
            }
        });
    }

    private void loadMyBannerAd() {
        if (MainActivity.myad != null) {
            String imgUrl = MainActivity.myad.getBannerImg();
            // Glide is only started for a non-null URL and a live activity; otherwise the image is
            // left as it was and no click handler is attached.
            if (imgUrl != null && isValidContextForGlide(this)) {
                Glide.with(this).load(imgUrl).into(myBannerImg);
                myBannerImg.setVisibility(View.VISIBLE);
                myBannerImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNewAppInStore(SelectLanguageActivity.this, MainActivity.myad.getPackageName());
                    }
                });
            }
        }
    }

    /**
     * Tries the store app's market URI first; if no activity handles it, falls back to the web
     * details page. A null or empty package name does nothing.
     */
    static void openNewAppInStore(Activity activity, String packageName) {
        if (packageName != null && !packageName.equals("")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    private void UI() {
        myBannerImg = findViewById(R.id.myAdImg);
        //Ad Config
        adView = findViewById(R.id.adView);

        Button btnShamG = findViewById(R.id.shamGreen);
        Button btnShamR = findViewById(R.id.shamRed);
        Button btnKhalijG = findViewById(R.id.khslijGreen);
        Button btnKhalijR = findViewById(R.id.khalijRed);
        Button btnIraqG = findViewById(R.id.iraqGreen);
        Button btnIraqR = findViewById(R.id.iraqRed);
        Button btnEgyG = findViewById(R.id.egyGreen);
        Button btnEgyR = findViewById(R.id.egyRed);
        btnShamG.setOnClickListener(this);
        btnShamR.setOnClickListener(this);
        btnKhalijR.setOnClickListener(this);
        btnKhalijG.setOnClickListener(this);
        btnIraqG.setOnClickListener(this);
        btnIraqR.setOnClickListener(this);
        btnEgyG.setOnClickListener(this);
        btnEgyR.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        // The shared animation is skipped while MainActivity has not set it.
        if (MainActivity.buttonAlphaAnim != null)
            v.startAnimation(MainActivity.buttonAlphaAnim);
        // Each button maps to its own raw resource; ids not listed here do nothing and do not
        // advance the counter.
        switch (v.getId()) {
            case R.id.shamGreen:
                showInterstitialAd(R.raw.sham2);
                break;
            case R.id.shamRed:
                showInterstitialAd(R.raw.sham1);
                break;
            case R.id.khalijRed:
                showInterstitialAd(R.raw.kh1);
                break;
            case R.id.khslijGreen:
                showInterstitialAd(R.raw.kh2);
                break;
            case R.id.iraqGreen:
                showInterstitialAd(R.raw.iraq2);
                break;
            case R.id.iraqRed:
                showInterstitialAd(R.raw.iraq1);
                break;
            case R.id.egyGreen:
                showInterstitialAd(R.raw.egy2);
                break;
            case R.id.egyRed:
                showInterstitialAd(R.raw.egy1);
                break;
        }
    }

    private void showInterstitialAd(int soundID) {
        fileID = soundID;
        // Show Ad
        if (mInterstitialAd != null && interstitalCounter % 2 == 0) {
            mInterstitialAd.show(this);
        } else {
            Log.d("myLog", "The interstitial ad wasn't ready yet.");
            openMyLargeAd();
        }
        // Incremented on every handled click, whichever branch ran, so the parity alternates even
        // when no interstitial was available.
        interstitalCounter++;
    }

    private void goCallActivity() {
        Intent callActivity = new Intent(this, CallActivity.class);
        // CallActivity receives the chosen sound under the key "fileId".
        callActivity.putExtra("fileId", fileID);
        startActivity(callActivity);
    }

    /**
     * Opens MyAdActivity only when a house ad exists with a non-empty package and large image and
     * that package is not installed; every other case goes straight to CallActivity.
     */
    private void openMyLargeAd() {

        if (MainActivity.myad == null) {
            goCallActivity();
            return;
        }
        if (MainActivity.myad.getPackageName().equals("") || MainActivity.myad.getLargeImg().equals("")) {
            goCallActivity();
            return;
        }
        if (isPackageInstalled(MainActivity.myad.getPackageName())) {
            goCallActivity();
            return;
        }
        Intent in = new Intent(this, MyAdActivity.class);
        // Request code 1 is matched in onActivityResult, which continues to CallActivity once
        // MyAdActivity returns.
        startActivityForResult(in, 1);
    }

    private boolean isPackageInstalled(String packageName) {
        // An absent name counts as installed, which makes openMyLargeAd skip the house ad.
        if (packageName == null || packageName.equals("")) {
            return true;
        }
        PackageManager pm = getPackageManager();
        try {
            // getPackageGids throws NameNotFoundException for a package not on the device; the
            // returned ids themselves are not used.
            pm.getPackageGids(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException nf) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code continues to CallActivity, so leaving MyAdActivity by any means still
        // opens the call screen.
        if (requestCode == 1) {
            goCallActivity();
        }
    }

    /**
     * Returns false for null or for an activity that is destroyed or finishing; any other context,
     * including one that is not an activity, returns true.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
