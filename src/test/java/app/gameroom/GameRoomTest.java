/*
 * Opens the game room and drags toys onto the baby. It checks the clip and sound each toy starts
 * and that the toy returns home. It also checks that a second drop sends the first toy home, that
 * the tablet opens the game chooser, and the order in which the hint hand visits the toys. In
 * these tests toys 0 to 2 play clips and toy 3 is the tablet.
 */
package app.gameroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.hand.HandRepeat;
import app.levelselect.LevelSelectScreen;
import app.scene.CharacterScene.AnimState;
import game.widgets.GameDriver;
import game.widgets.ScreenScale;

/** The game room as a user plays it: toys dropped on the baby, the tablet, the hint hand. */
@RunWith(RobolectricTestRunner.class)
public class GameRoomTest {

    private GameDriver game;
    private GameRoomScene room;
    private GameRoomBaby baby;

    @Before
    public void openGameRoom() {
        game = GameDriver.startAtMenu();
        room = game.open(BabyCareGame.SceneType.GAME_ROOM, GameRoomScene.class);
        baby = game.find(GameRoomBaby.class);
    }

    /**
     * Every toy is dropped at the same point: the baby's x, and the baby's y plus 200.
     */
    private void dropOnBaby(Actor toy) {
        game.drag(toy, baby.getX(), baby.getY() + 200);
    }

    @Test
    public void droppedToyPlaysOnTheBabyWithItsSoundAndComesHomeWhenTheClipEnds() {
        List<String> sounds = game.recordSounds();
        // Parallel arrays giving, for toys 0 to 2, the expected clip and the sound file name.
        AnimState[] clips = {AnimState.GAME_ROOM_BALL, AnimState.GAME_ROOM_DRUM, AnimState.GAME_ROOM_RATTLE};
        String[] played = {"ball_0", "drum_0", "rattle"};
        for (int i = 0; i < 3; i++) {
            Actor toy = room.toys[i];
            float homeX = toy.getX(), homeY = toy.getY();
            dropOnBaby(toy);
            assertFalse(toy.isVisible());
            assertEquals(clips[i], baby.getState());
            assertTrue(sounds.contains("sfx/sounds/game_room/" + played[i] + ".ogg"));
            game.runUntil(toy::isVisible, 2);
            assertEquals(homeX, toy.getX(), 0);
            assertEquals(homeY, toy.getY(), 0);
            // Once the clip ends, the baby may be either idle or happy.
            assertTrue(baby.getState() == AnimState.GAME_ROOM_IDLE || baby.getState() == AnimState.GAME_ROOM_HAPPY);
        }
    }

    @Test
    public void aToyDroppedDuringAnotherOnesClipSendsThatOneHome() {
        Actor ball = room.toys[0], drum = room.toys[1];
        float homeX = ball.getX(), homeY = ball.getY();
        dropOnBaby(ball);
        dropOnBaby(drum);
        assertTrue(ball.isVisible());
        assertEquals(homeX, ball.getX(), 0);
        assertEquals(homeY, ball.getY(), 0);
        assertFalse(drum.isVisible());
        assertEquals(AnimState.GAME_ROOM_DRUM, baby.getState());
    }

    @Test
    public void droppingTheTabletOpensTheGameChooser() {
        dropOnBaby(room.toys[3]);
        // The game chooser may take up to 10 s to appear.
        game.runUntil(() -> game.screen() instanceof LevelSelectScreen, 10);
        assertEquals(BabyCareGame.SceneType.TABLET_CHOOSE_GAME, BabyCareGame.instance.currentScene);
    }

    /** The next hint hand to show (not the given one). */
    private HandRepeat nextHint(HandRepeat shown) {
        // Waits up to 6 s for a hint hand other than shown; with null, any hand counts. It returns
        // the first such hand.
        game.runUntil(() -> game.findAll(HandRepeat.class).stream().anyMatch(h -> h != shown), 6);
        return game.findAll(HandRepeat.class).stream().filter(h -> h != shown).findFirst().get();
    }

    /** Index of the toy the hint hand (newly shown) starts from. */
    private int toyOf(HandRepeat hand) {
        // A hint hand sits offset from its toy. The toy's x is the hand's x plus 0.6 × its width,
        // and the toy's y is the hand's y plus 0.85 × its height, within 1 unit. For example, a
        // 100×200 hand at (100, 50) matches a toy at (160, 220).
        for (int i = 0; i < room.toys.length; i++) {
            if (Math.abs(room.toys[i].getX() - hand.getX() - hand.getWidth() * 0.6f) < 1
                    && Math.abs(room.toys[i].getY() - hand.getY() - hand.getHeight() * 0.85f) < 1) {
                return i;
            }
        }
        // Fails the test when the hand lines up with no toy.
        throw new AssertionError("the hint starts at no toy");
    }

    @Test
    public void hintHandCyclesThroughTheToys() {
        // The baby's rolls made plain: waiting after idle, and idle (not happy) after waiting.
        Random rolls = ReflectionHelpers.getStaticField(ScreenScale.class, "random");
        // Replaces ScreenScale's static random with one whose nextInt always returns 0. The
        // finally block puts the original back so later tests are unaffected.
        ReflectionHelpers.setStaticField(ScreenScale.class, "random", new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        });
        try {
            HandRepeat first = nextHint(null);
            int toy = toyOf(first);
            // The next hint starts at the next toy, wrapping from toy 3 back to toy 0.
            assertEquals((toy + 1) % 4, toyOf(nextHint(first)));
        } finally {
            ReflectionHelpers.setStaticField(ScreenScale.class, "random", rolls);
        }
    }
}
