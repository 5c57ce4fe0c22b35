package com.ralvenia.girlspolice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

public class CallActivity extends Activity {
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // The raw sound picked on the region screen is the voice of the call.
        player = MediaPlayer.create(this, getIntent().getIntExtra("fileId", 0));
        // The sound starts with the screen and plays until onDestroy stops it.
        player.start();
        findViewById(R.id.endCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // The end control and back both close the screen, so the call ends here.
    @Override
    protected void onDestroy() {
        player.stop();
        // Release comes after stop, and the player is not used again after it.
        player.release();
        super.onDestroy();
    }
}
