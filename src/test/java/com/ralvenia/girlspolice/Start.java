/*
 * Takes the launcher intent for the app's package from the manifest rather than naming
 * MainActivity. It expects that activity to start one next screen, and prints only the Button
 * views among that screen's touchables.
 */
package com.ralvenia.girlspolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The device's part: launches the launcher activity, follows the screen that it opens and prints
// that screen with the words on its buttons.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralvenia.girlspolice"));
        // If the launcher started nothing, the intent here is null and launch throws
        // NullPointerException.
        screen = launch(shadowOf(screen).getNextStartedActivity());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (View view : screen.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button) {
                System.out.println("  [" + ((Button) view).getText() + "]");
            }
        }
    }

    /**
     * The intent must name an explicit component; asSubclass throws ClassCastException if that
     * class is not an Activity.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }
}
