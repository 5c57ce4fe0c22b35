package com.ralvenia.girlspolice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class MainActivity extends Activity {
    // Read by the other screens for their house ads and button taps.
    static MyAd myad;
    static Animation buttonAlphaAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pressed button fades from full to half opacity over 200 ms; it is built once here and
        // shared.
        buttonAlphaAnim = new AlphaAnimation(1f, 0.5f);
        buttonAlphaAnim.setDuration(200);
        // The house ad comes from the settings in res/values.
        myad = new MyAd(getString(R.string.my_ad_package), getString(R.string.my_ad_banner_img),
                getString(R.string.my_ad_large_img));
        // This screen only fills the shared fields, then finishes so back does not return to it.
        startActivity(new Intent(this, SelectLanguageActivity.class));
        finish();
    }
}
