/*
 * Walks the launch chain in one test: the PrivacyActivity dialog, its agree button, a
 * SplashActivity left to time out with no ad, and then MainActivity with the game driven frame by
 * frame until the menu screen is current. Each hand-off builds the next activity from the intent
 * the previous one started, so extras travel as they would in a real launch. step prints progress,
 * so a failure shows how far the start got.
 */
package com.ElteTec.babycare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dorroro.PrivacyActivity;
import com.dorroro.ad.splash.SplashActivity;
import com.hg.dressup.babycare.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.menu.MenuStage;
import device.DeviceDisplay;

/**
 * The app's start, the way a user starts it: the launcher, the privacy dialog, the splash, then the
 * game until its menu shows. Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        step("PrivacyActivity started; privacy dialog showing: " + (dialog != null && dialog.isShowing()));
        dialog.findViewById(R.id.privacy_agree).performClick();
        Intent next = shadowOf(privacy).getNextStartedActivity();
        step("agreed; next activity: " + next.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        step("SplashActivity started; waiting for its ad");
        // Five seconds of main looper time let the splash give up waiting for an ad and start the
        // next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next = shadowOf(splash).getNextStartedActivity();
        step("no ad filled; next activity: " + next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        step("MainActivity started");
        DeviceDisplay display = DeviceDisplay.start(main);
        // Runs at most 100 frames of 0.1 s, giving the game 10 seconds of simulated time to reach
        // MenuStage. If it does not, the check below throws.
        for (int i = 0; i < 100 && !(BabyCareGame.instance.getScreen() instanceof MenuStage); i++) {
            display.runFor(0.1f);
        }
        step("reached " + main.getClass().getSimpleName() + "; screen showing: "
                + BabyCareGame.instance.getScreen().getClass().getSimpleName()
                + " (scene " + BabyCareGame.instance.currentScene + ")");
        if (!(BabyCareGame.instance.getScreen() instanceof MenuStage)) {
            throw new AssertionError("the menu did not show");
        }
    }

    private static void step(String text) {
        System.out.println("[start] " + text);
    }
}
