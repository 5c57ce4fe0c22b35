/*
 * Shows the promoted app's large image, which Glide loads from the URL in MainActivity.myad. A tap
 * on the image opens that app's store page, and the close control finishes the screen.
 */
package com.ralvenia.girlspolice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

// The house large ad. Leaving it, by close or back, lets the region screen open the call.
public class MyAdActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ad);
        ImageView largeImg = findViewById(R.id.largeImg);
        // Reads the static myad, so MainActivity must already have set it in this process; if it
        // is null, this throws NullPointerException.
        Glide.with(this).load(MainActivity.myad.getLargeImg()).into(largeImg);
        largeImg.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.largeImg) {
            SelectLanguageActivity.openNewAppInStore(this, MainActivity.myad.getPackageName());
        } else {
            finish();
        }
    }
}
