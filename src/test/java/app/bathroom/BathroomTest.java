/*
 * Plays the bathroom scene through GameDriver, using real screen drags and taps. It checks the
 * baby's animation state, the effects recorded in sounds, whether music tracks are playing, and
 * where actors sit. Each test opens the bathroom fresh from the menu. Helpers turn the user's
 * gestures into screen-coordinate drags.
 */
package app.bathroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.hand.HandSwipe;
import app.scene.CharacterScene.AnimState;
import game.widgets.GameDriver;
import game.widgets.SpriteActor;

/** The bathroom as a user plays it: the tub front, the shower, the wisp, the duck and the toys. */
@RunWith(RobolectricTestRunner.class)
public class BathroomTest {

    private GameDriver game;
    private BathroomRoom room;
    private BathroomCharacter baby;
    private List<String> sounds;

    /**
     * Runs before every test. Recording starts only after the scene is open, so the checks look at
     * sounds the test itself triggers.
     */
    @Before
    public void openBathroom() {
        game = GameDriver.startAtMenu();
        room = game.open(BabyCareGame.SceneType.BATHROOM, BathroomRoom.class);
        baby = game.find(BathroomCharacter.class);
        sounds = game.recordSounds();
    }

    /**
     * Reports whether that track is playing right now, whereas sounds only shows that an effect
     * was played at some point.
     */
    private boolean playing(String music) {
        return BabyCareGame.getAssets().getMusic(music).isPlaying();
    }

    /** A finger held on the tub front and rubbed sideways for about 0.65 s. */
    private void rubTubFront() {
        // centerOf gives a point that display.drag takes directly. The finger moves 100 px to the
        // right in 40 steps.
        Vector2 at = game.centerOf(game.sprite("bathfront"));
        game.display.drag(at.x, at.y, at.x + 100, at.y, 40);
    }

    /** The wisp dragged slowly to a point of the stage and let go. */
    private void dragWisp(float toX, float toY) {
        Vector2 from = game.centerOf(game.sprite("wisp"));
        // The target is given in stage coordinates and converted to screen coordinates, because
        // display.drag works in screen space.
        Vector2 to = game.stage().stageToScreenCoordinates(new Vector2(toX, toY));
        game.display.drag(from.x, from.y, to.x, to.y, 30);
    }

    /**
     * Each toy's sprite sits inside a parent actor, and the drags and home-position checks use
     * that parent.
     */
    private Actor toy(String region) {
        return game.sprite(region).getParent();
    }

    @Test
    public void pressingTheTubFrontMakesBubblesThatPopOnATapAndRubbingMakesTheBabyHappy() {
        // A single HandSwipe hint is shown at the start, and rubbing the tub front removes it.
        assertEquals(1, game.findAll(HandSwipe.class).size());
        rubTubFront();
        assertTrue(game.findAll(HandSwipe.class).isEmpty());
        assertEquals(AnimState.BATHROOM_HAPPY, baby.getState());
        assertTrue(sounds.contains("sfx/sounds/bath/joy_0.ogg"));
        assertFalse(playing("sfx/sounds/bath/bubbles.ogg"));
        List<BubbleSprite> bubbles = game.findAll(BubbleSprite.class);
        assertTrue(bubbles.size() >= 2);
        // The newest bubble is drawn on top, so the tap is its own.
        BubbleSprite bubble = bubbles.get(bubbles.size() - 1);
        game.tap(bubble);
        assertTrue(sounds.contains("sfx/sounds/bath/bubble_pop.ogg"));
        // The tapped bubble must leave the stage within 0.5 s, while the oldest bubble, which was
        // not tapped, is still attached.
        game.runUntil(() -> !bubble.hasParent(), 0.5f);
        assertTrue(bubbles.get(0).hasParent());
    }

    @Test
    public void theShowerHeadStartsAndStopsTheWaterWhichShrinksTheFoamAndLathersTheBaby() {
        // The wisp is dragged to (800, 400) first, so there is foam for the water to shrink.
        dragWisp(800, 400);
        Actor foam = room.foamArea.getChildren().first();
        SpriteActor head = game.sprite("shower"), water = game.sprite("showerwater0");
        game.tap(head);
        // The 0.2 s gives the water and the lather state time to begin before they are checked.
        game.run(0.2f);
        assertTrue(water.isVisible());
        assertTrue(playing("sfx/sounds/bath/shower.ogg"));
        assertEquals(AnimState.BATHROOM_LATHER, baby.getState());
        assertTrue(sounds.contains("sfx/sounds/bath/close_eye_1.ogg"));
        assertTrue(foam.getScaleX() < 1);
        // The water must remove every foam actor within 4 s. A second tap on the shower head then
        // stops the water and its sound, and the baby returns to idle.
        game.runUntil(() -> room.foamArea.getChildren().isEmpty(), 4);
        game.tap(head);
        game.run(0.1f);
        assertFalse(water.isVisible());
        assertFalse(playing("sfx/sounds/bath/shower.ogg"));
        assertEquals(AnimState.BATHROOM_IDLE, baby.getState());
    }

    @Test
    public void theWispMakesFoamOnlyOverTheSinkAndReturnsOnRelease() {
        Actor stand = game.sprite("wisp").getParent();
        float homeX = stand.getX(), homeY = stand.getY();
        // At (300, 650) no foam appears, while at (800, 400) it does.
        dragWisp(300, 650);
        assertEquals(0, room.foamArea.getChildren().size);
        dragWisp(800, 400);
        assertTrue(room.foamArea.getChildren().size > 0);
        assertTrue(sounds.contains("sfx/sounds/bath/close_eye_0.ogg"));
        // After release the stand is back exactly at its start, and the hanger shows its first
        // frame again.
        assertEquals(homeX, stand.getX(), 0);
        assertEquals(homeY, stand.getY(), 0);
        assertEquals("wisphanger0", ((AtlasRegion) room.wispHanger.getRegion()).name);
        assertEquals(AnimState.BATHROOM_IDLE, baby.getState());
        assertFalse(playing("sfx/sounds/bath/wisp.ogg"));
    }

    @Test
    public void theDuckBobsAndQuacksOnATap() {
        SpriteActor duck = game.sprite("bathduck");
        // Waits up to 8 s for the duck's centre to pass left of screen x 1240, then takes its y as
        // the resting height.
        game.runUntil(() -> game.centerOf(duck).x < 1240, 8);
        float restY = duck.getY();
        game.tap(duck);
        assertTrue(sounds.contains("sfx/sounds/bath/duck_0.ogg"));
        game.run(0.1f);
        // 0.1 s after the tap the duck is below its rest height, and 0.5 s later it is back within
        // 0.01.
        assertTrue(duck.getY() < restY);
        game.run(0.5f);
        assertEquals(restY, duck.getY(), 0.01f);
    }

    @Test
    public void thePistolAndTheShipPlayOnTheBabyAndTheOnePlayedBeforeComesBack() {
        // Home positions are stored so the return of each toy can be checked exactly.
        Actor pistol = toy("pistol"), ship = toy("ship");
        float pistolX = pistol.getX(), pistolY = pistol.getY(), shipX = ship.getX(), shipY = ship.getY();
        // Dropping the pistol at (800, 400) hides the toy and starts the pistol clip. The shot
        // sound is checked 0.4 s later.
        game.drag(pistol, 800, 400);
        assertFalse(pistol.isVisible());
        assertEquals(AnimState.BATHROOM_PISTOL, baby.getState());
        game.run(0.4f);
        assertTrue(sounds.contains("sfx/sounds/bath/pistol_shoot.ogg"));
        PistolShooter.WaterSpray drop = game.find(PistolShooter.WaterSpray.class);
        game.tap(drop);
        assertTrue(sounds.contains("sfx/sounds/bath/water_pop_0.ogg"));
        // The pop's frames differ in size from the drop, and the scaled drop stays drawn around its centre.
        game.run(0.1f);
        Vector2 drawn = drop.localToParentCoordinates(new Vector2(drop.getWidth() / 2, drop.getHeight() / 2));
        assertEquals(drop.getCenterX(), drawn.x, 0.5f);
        assertEquals(drop.getCenterY(), drawn.y, 0.5f);
        game.runUntil(() -> !drop.hasParent(), 0.5f);

        // Dropping the ship during or after the pistol's clip sends the pistol home. When the
        // ship's clip ends, within 2 s, the ship is back home, the baby is idle and no item is
        // held.
        game.drag(ship, 800, 400);
        assertTrue(pistol.isVisible());
        assertEquals(pistolX, pistol.getX(), 0);
        assertEquals(pistolY, pistol.getY(), 0);
        assertFalse(ship.isVisible());
        assertEquals(AnimState.BATHROOM_SHIP, baby.getState());
        assertTrue(sounds.contains("sfx/sounds/bath/ship_1.ogg"));
        game.runUntil(ship::isVisible, 2);
        assertEquals(shipX, ship.getX(), 0);
        assertEquals(shipY, ship.getY(), 0);
        assertEquals(AnimState.BATHROOM_IDLE, baby.getState());
        assertNull(baby.getCurrentItem());
    }

    @Test
    public void thePistolShootsOnlyDuringItsClipAndRubbingDoesNotCutIt() {
        game.drag(toy("pistol"), 800, 400);
        rubTubFront();
        // Rubbing during the pistol clip neither changes the state nor plays the joy sound.
        assertEquals(AnimState.BATHROOM_PISTOL, baby.getState());
        assertFalse(sounds.contains("sfx/sounds/bath/joy_0.ogg"));
        game.runUntil(() -> baby.getState() != AnimState.BATHROOM_PISTOL, 2);
        // Shots are counted once the clip has ended. The same count 1.5 s later shows that
        // shooting stopped with the clip.
        int shots = Collections.frequency(sounds, "sfx/sounds/bath/pistol_shoot.ogg");
        assertTrue(shots > 0);
        game.run(1.5f);
        assertEquals(shots, Collections.frequency(sounds, "sfx/sounds/bath/pistol_shoot.ogg"));
    }
}
