/*
 * Drives the balloons scene of the tablet game through a GameDriver under Robolectric, and opens a
 * fresh scene before each test. Tests advance simulated time with run and runUntil, pick balloons
 * through midScreen, and then check rising, popping, scoring, the effects a pop spawns, the result
 * card at the end of the clock, and the buttons that leave or restart the round. The helpers find
 * and effects read the live actor tree, so what they return depends on how far the game has been
 * run.
 */
package app.syravik;

import static org.junit.Assert.*;

import com.ElteTec.babycare.BabyCareGame.SceneType;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.levelselect.LevelSelectScreen;
import game.widgets.GameDriver;
import game.widgets.PressableButton;
import game.widgets.ScreenScale;
import panelcontrol.ResultPanel;
import panelcontrol.TabletGame;

@RunWith(RobolectricTestRunner.class)
public class BalloonsTest {

    /**
     * Set anew by openBalloons before every test, so no scene state carries from one test to the
     * next.
     */
    private GameDriver game;

    @Before
    public void openBalloons() {
        game = TabletGame.open(SceneType.TABLET_BALLOONS, SyraVikScreen.class);
    }

    /** A balloon in mid-screen; one that a tap at its centre hits, when asked, else one under no button. */
    private Balloon midScreen(boolean hit) {
        // runUntil advances the game, up to its limit of 5, until a matching balloon exists. Its
        // predicate result is not kept, so find is called again to return that balloon.
        game.runUntil(() -> find(hit) != null, 5);
        return find(hit);
    }

    private Balloon find(boolean hit) {
        for (Balloon balloon : game.findAll(Balloon.class)) {
            float x = balloon.getCenterX(), y = balloon.getCenterY();
            // A balloon counts only if its centre lies in the middle 40% of the screen height;
            // with a height of 1000, that is strictly between 300 and 700. In hit mode, the
            // stage's hit test at the centre must also return the balloon itself. The other mode
            // only rules out a PressableButton at that point, so tapping there presses no button.
            if (y > ScreenScale.screenHeight * 0.3f && y < ScreenScale.screenHeight * 0.7f
                    && (hit ? game.stage().hit(x, y, true) == balloon
                            : !(game.stage().hit(x, y, true) instanceof PressableButton))) return balloon;
        }
        return null;
    }

    /**
     * Adds up the pop effects of all three kinds, so a test can expect exactly one without knowing
     * which kind appeared.
     */
    private int effects() {
        return game.findAll(ConfettiBurst.class).size() + game.findAll(CandyBurst.class).size()
                + game.findAll(Bird.class).size();
    }

    @Test
    public void balloonsRise() {
        game.run(0.5f);
        Balloon balloon = game.find(Balloon.class);
        float y = balloon.getY();
        game.run(0.5f);
        // After another half second, the same balloon must have climbed more than a tenth of the
        // screen height. This works because getY grows upward in the stage's coordinates.
        assertTrue(balloon.getY() > y + ScreenScale.screenHeight / 10f);
        assertTrue(game.findAll(Balloon.class).size() > 1);
    }

    @Test
    public void aTapPopsABalloonScoresOneAndShowsConfettiCandyOrABird() {
        List<String> sounds = game.recordSounds();
        Balloon balloon = midScreen(true);
        game.tap(balloon);
        assertFalse(balloon.hasParent());
        assertEquals(1, TabletGame.score(game));
        assertEquals(1, effects());
        // Only the prefix of the first recorded sound is checked, so any file under the
        // balloon_pop folder passes.
        assertTrue(sounds.get(0).startsWith("sfx/sounds/tablet_balloons/balloon_pop/"));
        // The effect plays out and goes.
        game.run(3);
        assertEquals(0, effects());
    }

    @Test
    public void theResultShowsTheScoreWhenTheClockEnds() {
        game.tap(midScreen(true));
        game.tap(midScreen(true));
        List<String> sounds = game.recordSounds();
        // The two pops made just before must be the score that runToResult reports.
        assertEquals(2, TabletGame.runToResult(game));
        assertTrue(sounds.contains("sfx/sounds/panel_control/result.ogg"));
        // The result covers the game: a balloon can no longer be popped.
        game.run(1);
        // A balloon under the card can no longer be the hit target, so the miss mode is used. The
        // tap must then leave the balloon on stage and the score unchanged.
        Balloon balloon = midScreen(false);
        game.tap(balloon);
        assertTrue(balloon.hasParent());
        assertEquals(2, TabletGame.score(game));
    }

    @Test
    public void resultBackOpensTheChooser() {
        TabletGame.runToResult(game);
        game.run(1);
        game.tap(game.sprite("butback"));
        game.runUntil(() -> game.screen() instanceof LevelSelectScreen, 10);
    }

    @Test
    public void resultAgainStartsANewRoundOnceTheCardHasGrown() {
        SyraVikScreen first = (SyraVikScreen) game.screen();
        TabletGame.runToResult(game);
        game.run(0.5f);
        ResultPanel card = game.find(ResultPanel.class);
        // Half a second after the result, the card is still scaling up. The first tap on again is
        // ignored and the screen stays the same object. After a further second the card has grown,
        // and a second tap builds a new SyraVikScreen whose score starts at 0.
        assertTrue(card.getScaleX() < 1);
        Actor again = game.sprite("butagain");
        game.tap(again);
        game.run(1);
        assertSame(first, game.screen());
        game.tap(again);
        game.runUntil(() -> game.screen() instanceof SyraVikScreen && game.screen() != first, 10);
        assertEquals(0, TabletGame.score(game));
    }

    @Test
    public void thePanelBackOpensTheChooser() {
        game.tap(game.sprite("butbacknotclicked"));
        game.runUntil(() -> game.screen() instanceof LevelSelectScreen, 10);
    }
}
