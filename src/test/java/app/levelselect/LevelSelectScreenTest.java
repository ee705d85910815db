/*
 * Checks that each of the level-select screen's three buttons passes through the loading stage and
 * reaches its own game screen.
 */
package app.levelselect;

import static org.junit.Assert.assertTrue;

import app.core.LoadingStage;
import app.obsalix.OstrichJumpStage;
import app.solvelix.SolveLixScreen;
import app.syravik.SyraVikScreen;
import com.ElteTec.babycare.BabyCareGame.SceneType;
import game.widgets.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectScreenTest {

    @Test
    public void itsThreeButtonsOpenBalloonsOstrichJumpAndTreeJump() {
        GameDriver game = GameDriver.startAtMenu();
        Class<?>[] games = {SyraVikScreen.class, OstrichJumpStage.class, SolveLixScreen.class};
        for (int i = 0; i < games.length; i++) {
            // The selection screen is reopened on each pass, because the previous tap left it for
            // a game.
            game.open(SceneType.TABLET_CHOOSE_GAME, LevelSelectScreen.class);
            // The buttons are sprites named "0", "1" and "2", and sprite i must open games[i].
            game.tap(game.sprite(String.valueOf(i)));
            assertTrue(game.screen() instanceof LoadingStage);
            Class<?> opened = games[i];
            game.runUntil(() -> opened.isInstance(game.screen()), 30);
        }
    }
}
