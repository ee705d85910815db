/*
 * Plays the ostrich tablet game, opened through TabletGame, with each sound recorded from the
 * start. Taps on the sky make the ostrich fly, up to a ceiling, and it lands running. Stars and
 * bonuses are checked by moving them onto the ostrich's hit zone with meet and running a few
 * frames. The score and clock are read back through TabletGame, which also runs the game to its
 * result screen.
 */
package app.obsalix;

import static app.obsalix.OstrichPlayer.OstrichAnimation.*;
import static org.junit.Assert.*;

import com.ElteTec.babycare.BabyCareGame.SceneType;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.widgets.GameDriver;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import panelcontrol.ControlPanel;
import panelcontrol.TabletGame;

@RunWith(RobolectricTestRunner.class)
public class OstrichJumpTest {

    /**
     * The texture atlas path passed to the bonus actors built by the tests.
     */
    private static final String ATLAS = "gfx/tablets_ostrich_jump/ostrichjump";

    private GameDriver game;
    private OstrichPlayer ostrich;
    private List<String> sounds;

    @Before
    public void openOstrichJump() {
        game = TabletGame.open(SceneType.TABLET_OSTRICH_JUMP, OstrichJumpStage.class);
        ostrich = game.find(OstrichPlayer.class);
        sounds = game.recordSounds();
    }

    /** A tap on the sky, away from the ostrich. */
    private void tapSky() {
        // The point at 70% of the width and half the height, away from the ostrich.
        game.tapStage(ScreenScale.screenWidth * 0.7f, ScreenScale.screenHeight * 0.5f);
    }

    /** The actor moved to where the ostrich's hit zone is, then a few frames. */
    private <T extends SpriteActor> T meet(T actor) {
        HitZone zone = ostrich.getTouchZone();
        // The actor is centred on the zone's absolute centre, so the next frames count it as
        // touched.
        actor.setCenter(zone.getAbsoluteCenterX(), zone.getAbsoluteCenterY());
        game.run(0.05f);
        return actor;
    }

    /** A star the spawner sends. */
    private CollectibleStar star() {
        game.runUntil(() -> !game.findAll(CollectibleStar.class).isEmpty(), 3);
        return game.find(CollectibleStar.class);
    }

    /**
     * A bonus made as the spawner makes it, added to the spawner (its first comes after 7 to 10 s of
     * stars, of a kind picked at random).
     */
    private <T extends SpriteActor> T bonus(T actor) {
        // The bonus is put under the BonusSpawner instead of waiting for one, whose kind would be
        // random.
        game.find(BonusSpawner.class).addActor(actor);
        return meet(actor);
    }

    @Test
    public void aTapMakesTheOstrichFlyAndItLandsRunning() {
        float ground = ostrich.getY();
        tapSky();
        assertEquals(FLY, ostrich.getAnimation());
        assertEquals("sfx/sounds/tablet_ostrich/fly.ogg", sounds.get(0));
        game.run(0.5f);
        // After 0.5 s the ostrich must be more than 5% of the screen height above the ground.
        assertTrue(ostrich.getY() > ground + ScreenScale.screenHeight * 0.05f);
        game.runUntil(() -> ostrich.getAnimation() == RUN, 2);
        assertEquals(ground, ostrich.getY(), 5);
    }

    @Test
    public void tapsInTheAirClimbNoHigherThanTheCeiling() {
        float ground = ostrich.getY();
        // The ceiling is the ground plus 45% minus 17.5% of the screen height, that is 27.5% of
        // the height: 220 units above the ground on an 800-high screen.
        float ceiling = ground + ScreenScale.percentOfHeight(0.45f) - ScreenScale.percentOfHeight(0.175f);
        float highest = ground;
        for (int i = 0; i < 30; i++) {
            tapSky();
            game.run(0.1f);
            highest = Math.max(highest, ostrich.getY());
        }
        assertEquals(FLY, ostrich.getAnimation());
        // Thirty taps 0.1 s apart keep it flying, and its highest point must lie within 1 unit
        // above the ceiling and less than 5% of the height below it.
        assertTrue(highest <= ceiling + 1);
        assertTrue(highest > ceiling - ScreenScale.screenHeight * 0.05f);
    }

    @Test
    public void aStarScoresOneOnce() {
        CollectibleStar star = meet(star());
        assertEquals(1, TabletGame.score(game));
        assertEquals("sfx/sounds/tablet_ostrich/star.ogg", sounds.get(0));
        // After a further second the star has left the stage and the score has not counted it a
        // second time.
        game.run(1);
        assertFalse(star.hasParent());
        assertEquals(1, TabletGame.score(game));
    }

    @Test
    public void theSpeedBonusScoresFiveAndSpeedsTheWorldUpAndBack() {
        ControlPanel panel = game.find(ControlPanel.class);
        // The bonus gets the ostrich and the panel, position (0, 0), the atlas, its region name
        // and a speed of minus 35% of the screen width.
        SpeedBonusActor bonus = bonus(new SpeedBonusActor(ostrich, panel, 0, 0, ATLAS, "speed", -ScreenScale.percentOfWidth(0.35f)));
        assertEquals(5, TabletGame.score(game));
        // OstrichJumpStage.speedScale is a static that the bonus sets to 2 and that returns to 1
        // within the given limit.
        assertEquals(2f, OstrichJumpStage.speedScale, 0);
        assertEquals(RUN_FAST, ostrich.getAnimation());
        assertEquals("sfx/sounds/tablet_ostrich/speedup.ogg", sounds.get(0));
        game.runUntil(() -> OstrichJumpStage.speedScale == 1f, 4);
        assertEquals(RUN, ostrich.getAnimation());
        assertFalse(bonus.hasParent());
    }

    @Test
    public void theTimeBonusAddsFiveSeconds() {
        ControlPanel panel = game.find(ControlPanel.class);
        game.run(0.1f);
        // The clock reads 69 after 0.1 s of play, and the time bonus raises it to 74.
        assertEquals(69, TabletGame.clock(game));
        bonus(new TimeBonusActor(ostrich.getTouchZone(), panel, 0, 0, ATLAS, "time", -ScreenScale.percentOfWidth(0.35f)));
        assertEquals(74, TabletGame.clock(game));
        assertEquals("sfx/sounds/tablet_ostrich/time.ogg", sounds.get(0));
    }

    @Test
    public void bonusesFollowARunOfStars() {
        // After 6.5 s only stars have appeared, since the first bonus follows 7 to 10 s of stars;
        // one must then appear within the next 6 s.
        game.run(6.5f);
        assertFalse(game.findAll(CollectibleStar.class).isEmpty());
        assertTrue(game.findAll(SpeedBonusActor.class).isEmpty() && game.findAll(TimeBonusActor.class).isEmpty());
        game.runUntil(() -> !game.findAll(SpeedBonusActor.class).isEmpty()
                || !game.findAll(TimeBonusActor.class).isEmpty(), 6);
    }

    @Test
    public void theResultShowsWhenTheClockEndsAndThenStarsNoLongerScore() {
        // runToResult returns the score shown on the result screen, which must equal the panel
        // score.
        int score = TabletGame.runToResult(game);
        assertEquals(TabletGame.score(game), score);
        float x = ostrich.getX();
        // A star caught after the result changes the score no more.
        meet(star());
        assertEquals(score, TabletGame.score(game));
        // The ostrich runs off to the right.
        game.run(0.5f);
        assertTrue(ostrich.getX() > x);
    }
}
