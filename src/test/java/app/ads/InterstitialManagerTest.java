/*
 * Checks which scene changes show the interstitial ad. It seeds the remote-config preferences with
 * an app key and a position, then counts the show messages logged under the InterstitialAd tag for
 * that position. Each check compares against a baseline count.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.levelselect.LevelSelectScreen;
import app.startscene.StartScreen;
import app.syravik.SyraVikScreen;
import com.ElteTec.babycare.BabyCareGame.SceneType;
import game.widgets.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    /**
     * Counts only log messages for position cha-1, the position seeded into the preferences below.
     */
    private static long shows() {
        return ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.startsWith("show pos=cha-1")).count();
    }

    @Test
    public void showsTheInterstitialOnTheListedStartTransitions() {
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("gdt_ap_k", "app-1").putString("gdt_cha_pos", "cha-1").commit();
        GameDriver game = GameDriver.startAtMenu();
        game.open(SceneType.START, StartScreen.class);
        // Counts are taken relative to this baseline, so any shows logged while reaching START do
        // not affect the checks.
        long before = shows();

        // START to chooser adds one show, balloons to chooser adds none, and chooser to START adds
        // one more.
        game.open(SceneType.TABLET_CHOOSE_GAME, LevelSelectScreen.class);
        assertEquals(before + 1, shows());
        game.open(SceneType.TABLET_BALLOONS, SyraVikScreen.class);
        game.open(SceneType.TABLET_CHOOSE_GAME, LevelSelectScreen.class);
        assertEquals(before + 1, shows());
        game.open(SceneType.START, StartScreen.class);
        assertEquals(before + 2, shows());
    }
}
