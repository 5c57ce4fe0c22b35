/*
 * Drives the app under Robolectric from launch to the region screen and checks the call buttons,
 * the interstitial and house ads, the call's sound and the large ad. The ads SDK stubs read the
 * static AdRequest.failure, so each test chooses filled or failed ads through start before
 * anything loads. The hooks in setUp keep the shadow of each created MediaPlayer in player. Every
 * tap idles the main looper so that posted ad callbacks run before the next started activity is
 * read.
 */
package com.ralvenia.girlspolice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Puts DevicePackageManager in place of the stock package manager shadow for every test in this
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.DevicePackageManager.class)
public class AppTest {
    // The device's part: Robolectric finds any name, where a device throws.
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class DevicePackageManager extends ShadowApplicationPackageManager {
        @Implementation
        protected int[] getPackageGids(String name) throws PackageManager.NameNotFoundException {
            // Lets getPackageInfo's NameNotFoundException escape for a package the shadow has not
            // installed; callers never use the gids, so an empty array is enough.
            getPackageInfo(name, 0);
            return new int[0];
        }
    }

    /**
     * Shadow of the most recently created MediaPlayer, set by the create listener below.
     */
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        // Gives every source a 500 ms length and no preparation delay, so the shadow has media
        // info for each raw sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    // Launches the app and follows it to the region screen, with its ads filled or failed.
    private static SelectLanguageActivity start(String adFailure) {
        // The field is static and the stubs read it only when their posted callbacks run, so it
        // also governs any later ad load in the same test.
        AdRequest.failure = adFailure;
        // MainActivity starts the region screen and finishes, so its next started intent is
        // replayed to build that screen.
        Intent next = shadowOf(buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        var screen = buildActivity(SelectLanguageActivity.class, next).setup().get();
        // Runs the posted ad load callbacks, so the banner and interstitial are already filled or
        // failed when a test looks.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /**
     * Idles after the click so posted callbacks, such as an interstitial's dismissal, run; then
     * takes the next started intent, or null if nothing started.
     */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertCall(Intent intent, int sound) {
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(sound, intent.getIntExtra("fileId", 0));
    }

    private static void assertStore(Activity screen, int id) {
        assertEquals("market://details?id=com.example.promoted", tap(screen, id).getDataString());
    }

    @Test
    public void startOpensTheRegionScreen() {
        assertTrue(start(null).findViewById(R.id.egyRed).isShown());
    }

    @Test
    public void eachButtonCallsWithItsOwnSound() {
        var screen = start("No fill");
        // With the promoted app installed, no ad stands between a tap and the call.
        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.example.promoted";
        shadowOf(screen.getPackageManager()).installPackage(promoted);
        // Pairs each of the eight button ids with the raw sound its call must play; all are tapped
        // in turn on the same screen.
        int[][] buttons = {{R.id.shamGreen, R.raw.sham2}, {R.id.shamRed, R.raw.sham1},
                {R.id.khslijGreen, R.raw.kh2}, {R.id.khalijRed, R.raw.kh1}, {R.id.iraqGreen, R.raw.iraq2},
                {R.id.iraqRed, R.raw.iraq1}, {R.id.egyGreen, R.raw.egy2}, {R.id.egyRed, R.raw.egy1}};
        for (int[] button : buttons) {
            assertCall(tap(screen, button[0]), button[1]);
        }
    }

    @Test
    public void callPlaysItsSoundUntilEnded() {
        // Replays the call intent from the region screen, so CallActivity creates its player with
        // the sound that button chose.
        var call = buildActivity(CallActivity.class, tap(start(null), R.id.iraqRed)).setup();
        assertEquals(R.raw.iraq1, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        call.get().findViewById(R.id.endCall).performClick();
        // The end control only finishes the activity, so destroy is driven by hand; release in
        // onDestroy then moves the player to END.
        assertTrue(call.get().isFinishing());
        call.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void interstitialShowsOnEveryOtherTapThenTheCall() {
        // With ads filled, the stub interstitial is dismissed as soon as it is shown, so the first
        // tap's call starts within that tap's idle.
        var screen = start(null);
        // The promoted app is not installed, so only the closed ad leads to this call.
        assertCall(tap(screen, R.id.egyGreen), R.raw.egy2);
        assertEquals(MyAdActivity.class.getName(), tap(screen, R.id.egyRed).getComponent().getClassName());
    }

    @Test
    public void largeAdOpensStoreAndLeavingItOpensTheCall() {
        var screen = start("No fill");
        // Ads fail and the promoted app is not installed, so this tap opens the large ad; the
        // intent is kept so its result can be answered later.
        Intent ad = tap(screen, R.id.shamRed);
        var adScreen = buildActivity(MyAdActivity.class, ad).setup().get();
        assertStore(adScreen, R.id.largeImg);
        adScreen.findViewById(R.id.close).performClick();
        assertTrue(adScreen.isFinishing());
        // The two screens are built separately, so the result of closing the ad is handed to the
        // region screen by hand; a cancelled result makes it start the call.
        shadowOf(screen).receiveResult(ad, Activity.RESULT_CANCELED, null);
        assertCall(shadowOf(screen).getNextStartedActivity(), R.raw.sham1);
    }

    @Test
    public void largeAdIsSkippedWithoutPackageName() {
        var screen = start("No fill");
        // An empty package name makes the region screen skip the large ad; the field is static,
        // and the next start rebuilds it in MainActivity.
        MainActivity.myad = new MyAd("", "", "large.png");
        assertCall(tap(screen, R.id.khalijRed), R.raw.kh1);
    }

    @Test
    public void admobBannerReplacesHouseBanner() {
        var screen = start(null);
        assertEquals(View.GONE, screen.findViewById(R.id.myAdImg).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void houseBannerStaysWhenAdmobFailsAndOpensStore() {
        var screen = start("No fill");
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.myAdImg).getVisibility());
        // The house banner leads to the same store page as the large ad.
        assertStore(screen, R.id.myAdImg);
    }
}
