/*
 * Checks the splash screen: its logo and the timed hand-over to the menu, where the activity's
 * privacy labels appear, and the back key ending the app. privacyLabelsShown is public and is also
 * used by the menu and start-room tests. It walks the activity's view tree to count the labels
 * that are visible.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.menu.MenuStage;
import com.ElteTec.babycare.BabyCareGame;
import game.widgets.GameDriver;
import game.widgets.SpriteActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** How many of MainActivity's two privacy labels (link and service line) are visible. */
    public static int privacyLabelsShown(Activity activity) {
        // Each text is searched from the window's decor view; the two counts are added, so the
        // result ranges from 0 to 2.
        return shown(activity.getWindow().getDecorView(), "\u9690\u79c1\u534f\u8bae")
                + shown(activity.getWindow().getDecorView(), "\u5ba2\u670dQQ:10000000000");
    }

    private static int shown(View view, String text) {
        // A matching TextView counts as 1 only when its own visibility is VISIBLE; its parents'
        // visibility is not checked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        int found = 0;
        // The ViewGroup test is part of the loop condition, so a view that is neither a matching
        // TextView nor a group adds 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void theLogoShowsThenAfterTwoSecondsTheMenuOpensWithThePrivacyLabels() {
        GameDriver game = GameDriver.start();
        game.run(0.1f);
        SpriteActor logo = game.find(SpriteActor.class);
        assertTrue(BabyCareGame.getAssets().getManager().isLoaded("gfx/preload/logo.png"));
        // The logo is centred at (640, 400), within 1 unit.
        assertEquals(640, logo.getCenterX(), 1);
        assertEquals(400, logo.getCenterY(), 1);
        assertTrue(logo.getWidth() > 0 && logo.isVisible());

        // At 1.9 s the splash is still up with no labels. The menu follows within 0.3 s more, and
        // 0.35 s after that both labels show.
        game.run(1.8f);
        assertTrue(game.screen() instanceof SplashScreen);
        assertEquals(0, privacyLabelsShown(game.activity));
        game.runUntil(() -> game.screen() instanceof MenuStage, 0.3f);
        game.run(0.35f);
        assertEquals(2, privacyLabelsShown(game.activity));
    }

    @Test
    public void theBackKeyOnTheSplashExits() {
        GameDriver game = GameDriver.start();
        game.run(0.1f);
        assertFalse(game.activity.isFinishing());
        game.key(KeyEvent.KEYCODE_BACK);
        // One frame after the back key, the activity is finishing.
        game.run(0.016f);
        assertTrue(game.activity.isFinishing());
    }
}
