/*
 * Plays the bedroom through GameDriver. The baby starts in idle sleep and gets cold; pulling the
 * coverlet up warms it. With the night light off and the music box open it falls asleep, dreams
 * and then wakes in the morning. Tests check the baby's state and flags, the frost actor, sprite
 * region names, music and recorded sounds. Helpers turn the pull, the switch and the full sleep
 * setup into drags and taps.
 */
package app.bedroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.scene.CharacterScene.AnimState;
import game.widgets.GameDriver;
import game.widgets.SpriteActor;
import yovo.dream.DreamScene;
import yovo.dream.DreamSequence;

/** The bedroom as a user plays it: the cold baby, the coverlet, the night light, the music box, the night. */
@RunWith(RobolectricTestRunner.class)
public class BedroomTest {

    private GameDriver game;
    private BedroomRoom room;
    private BedroomScene baby;
    private List<String> sounds;

    @Before
    public void openBedroom() {
        game = GameDriver.startAtMenu();
        room = game.open(BabyCareGame.SceneType.BEDROOM, BedroomRoom.class);
        baby = game.find(BedroomScene.class);
        sounds = game.recordSounds();
    }

    /**
     * Returns the name of the sprite's atlas region. The cast throws if the region is not an
     * AtlasRegion.
     */
    private static String region(SpriteActor actor) {
        return ((AtlasRegion) actor.getRegion()).name;
    }

    private boolean playing(String music) {
        return BabyCareGame.getAssets().getMusic(music).isPlaying();
    }

    /** A finger on the coverlet's visible top half, pulled up 200 px. */
    private void pullCoverletUp() {
        Actor coverlet = game.find(CoverletSlider.class).getChildren().first();
        // The drag starts at the coverlet's horizontal centre, 75% of its height up, in screen
        // coordinates. It moves 200 px up, toward smaller screen y, in 10 steps.
        Vector2 from = game.toScreen(coverlet, coverlet.getWidth() / 2, coverlet.getHeight() * 0.75f);
        game.display.drag(from.x, from.y, from.x, from.y - 200, 10);
    }

    private void switchLightOff() {
        game.tap(game.find(NightLight.NightLightSwitch.class));
    }

    /**
     * Counts the sprites whose atlas region name starts with musicboxnotes. The instanceof test
     * skips other sprites, so region never throws here.
     */
    private int notes() {
        return (int) game.findAll(SpriteActor.class).stream()
                .filter(a -> a.getRegion() instanceof AtlasRegion && region(a).startsWith("musicboxnotes")).count();
    }

    /** Warm at once, light off, box open: the baby is asleep. */
    private void putToSleep() {
        pullCoverletUp();
        switchLightOff();
        game.tap(room.musicBox);
        // The baby gets up to 5 s to reach sleep.
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_SLEEP, 5);
    }

    @Test
    public void sleepingBabyGetsColdAndTheFrostHintShows() {
        // The baby starts in idle sleep with no frost actor. Within 3 s the cold start attaches
        // the frost and plays the freeze track, and the cold state follows within 2 s.
        assertEquals(AnimState.BEDROOM_IDLE_SLEEP, baby.getState());
        assertNull(room.frost);
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_COLD_START, 3);
        assertTrue(room.frost.hasParent());
        assertTrue(playing("sfx/sounds/bedroom/freeze_0.ogg"));
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_COLD, 2);
    }

    @Test
    public void pullingTheCoverletUpWarmsTheBaby() {
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_COLD, 5);
        Actor frost = room.frost;
        pullCoverletUp();
        // After the pull the slider rests at y 75. The frost field is cleared and its actor is
        // removed from the stage.
        assertEquals(75, game.find(CoverletSlider.class).getY(), 0);
        assertTrue(baby.warmedUp);
        assertEquals(AnimState.BEDROOM_COLD_END, baby.getState());
        assertTrue(sounds.contains("sfx/sounds/bedroom/warmed_1.ogg"));
        assertNull(room.frost);
        assertFalse(frost.hasParent());
        assertFalse(playing("sfx/sounds/bedroom/freeze_0.ogg"));
        // Light on and box shut: the warm baby only dozes.
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_FALLS_ASLEEP_1, 2);
    }

    @Test
    public void withTheLightOffAndTheBoxOpenTheBabyFallsAsleepAndDreams() {
        pullCoverletUp();
        switchLightOff();
        assertEquals("nightlightoff", region(game.find(NightLight.NightLightSwitch.class)));
        assertTrue(game.sprite("masknight").isVisible());
        game.tap(room.musicBox);
        assertTrue(playing("sfx/music/musicbox.ogg"));
        assertFalse(playing("sfx/music/back_sleep.ogg"));
        SpriteActor lid = game.sprite("musicboxup");
        // The lid turns until its rotation is exactly 60, and musicBoxOpened is already true at
        // that point. Notes appear 0.1 s later.
        game.runUntil(() -> lid.getRotation() == 60, 3);
        assertTrue(baby.musicBoxOpened);
        game.run(0.1f);
        assertTrue(notes() > 0);
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_SLEEP, 2);
        assertTrue(playing("sfx/music/baby_sleep.ogg"));
        // Exactly one DreamSequence is running, and a DreamScene follows within 1 s.
        assertEquals(1, game.findAll(DreamSequence.class).size());
        game.runUntil(() -> !game.findAll(DreamScene.class).isEmpty(), 1);
    }

    @Test
    public void afterItsSleepRunsMorningComesTheBoxClosesAndTheBabyWakes() {
        putToSleep();
        // 15 runs of the 2.5 s sleep clip: the three dreams (about 33 s) end before the morning.
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_WAKE, 38);
        assertTrue(baby.morningReached);
        assertTrue(game.findAll(DreamScene.class).isEmpty());
        assertEquals("backday", region(room.nightBackground));
        assertFalse(game.sprite("masknight").isVisible());
        assertTrue(sounds.contains("sfx/sounds/bedroom/wakeup.ogg"));
        assertFalse(playing("sfx/music/musicbox.ogg"));
        assertFalse(playing("sfx/music/baby_sleep.ogg"));
        // After waking, the lid closes back to rotation 1, all notes disappear within 6 s, and the
        // baby reaches the wake-up idle state.
        SpriteActor lid = game.sprite("musicboxup");
        game.runUntil(() -> lid.getRotation() == 1, 3);
        game.runUntil(() -> notes() == 0, 6);
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_IDLE_WAKE_UP, 2);
        // In the morning the box stays shut.
        game.tap(room.musicBox);
        game.run(0.5f);
        // A tap on the box in the morning leaves the lid at rotation 1 and the music silent.
        assertEquals(1, lid.getRotation(), 0);
        assertFalse(playing("sfx/music/musicbox.ogg"));
    }

    @Test
    public void lightAndBoxBeforeTheBabyIsWarmTakeEffectOnceItIs() {
        // The light and the box are set while the baby is still cold-sleeping. The box opens but
        // the state does not change; once the baby is warmed, the cold-end clip leads straight
        // into sleep.
        switchLightOff();
        game.tap(room.musicBox);
        game.runUntil(() -> baby.musicBoxOpened, 3);
        assertEquals(AnimState.BEDROOM_IDLE_SLEEP, baby.getState());
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_COLD, 3);
        pullCoverletUp();
        assertEquals(AnimState.BEDROOM_COLD_END, baby.getState());
        game.runUntil(() -> baby.getState() != AnimState.BEDROOM_COLD_END, 2);
        assertEquals(AnimState.BEDROOM_SLEEP, baby.getState());
    }

    @Test
    public void withOnlyTheLightOffTheBabyDozesYawnsAndDozesAgain() {
        // Warmed before it got cold: no cold end, straight to dozing.
        pullCoverletUp();
        assertEquals(AnimState.BEDROOM_FALLS_ASLEEP_1, baby.getState());
        // After two taps in a row the light is still off and nightLightOff is true, so the second
        // tap does not turn it back on.
        switchLightOff();
        switchLightOff();
        assertTrue(baby.nightLightOff);
        assertEquals("nightlightoff", region(game.find(NightLight.NightLightSwitch.class)));
        // With only the light off, the baby loops: FALLS_ASLEEP_2, then WANTS_TO_SLEEP with the
        // yawn sound, then FALLS_ASLEEP_2 again.
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_FALLS_ASLEEP_2, 2);
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_WANTS_TO_SLEEP, 3);
        assertTrue(sounds.contains("sfx/sounds/bedroom/yawn.ogg"));
        game.runUntil(() -> baby.getState() == AnimState.BEDROOM_FALLS_ASLEEP_2, 2);
    }
}
