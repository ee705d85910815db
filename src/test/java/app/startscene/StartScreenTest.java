/*
 * Drives the start room: the baby's idle cycle with desire or waiting moods, clouds and a pointing
 * hand, its tap reactions, and the buttons that open the other scenes. Tests that need a set mood
 * replace the static random field in ScreenScale through reflection. The @After method restores a
 * fresh Random, so later tests do not inherit the fixed values. tapAndOpen follows each button
 * through the loading stage and checks whether the privacy labels should show.
 */
package app.startscene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bathroom.BathroomRoom;
import app.bedroom.BedroomRoom;
import app.core.LoadingStage;
import app.gameroom.GameRoomScene;
import app.hand.HandPoint;
import app.kitchen.KitchenScreen;
import app.levelselect.LevelSelectScreen;
import app.menu.MenuStage;
import app.scene.CharacterScene.AnimState;
import app.splash.SplashScreenTest;
import com.ElteTec.babycare.BabyCareGame.SceneType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.widgets.GameDriver;
import game.widgets.ScreenScale;
import scene.actor.Cloud;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /** The game's random numbers all come out as this value (modulo the bound). */
    private static void randomAlways(int value) {
        // Only nextInt(int) is overridden: with value 1 and bound 3 it returns 1, with bound 1 it
        // returns 0. Other Random methods keep their normal behaviour.
        ReflectionHelpers.setStaticField(ScreenScale.class, "random", new Random() {
            @Override
            public int nextInt(int bound) {
                return value % bound;
            }
        });
    }

    @After
    public void realRandom() {
        ReflectionHelpers.setStaticField(ScreenScale.class, "random", new Random());
    }

    private static void assertHandPointsAt(GameDriver game, Actor part) {
        List<HandPoint> hands = game.findAll(HandPoint.class);
        // Exactly one HandPoint must exist. The point 0.6 of its width and 0.85 of its height into
        // it must lie within 1 unit of the part's stage centre.
        assertEquals(1, hands.size());
        HandPoint hand = hands.get(0);
        Vector2 target = part.localToStageCoordinates(new Vector2(part.getWidth() / 2, part.getHeight() / 2));
        assertEquals(target.x, hand.getX() + hand.getWidth() * 0.6f, 1);
        assertEquals(target.y, hand.getY() + hand.getHeight() * 0.85f, 1);
    }

    @Test
    public void theBabyIdlesThenWaitsOrWantsAndThenAHandPointsAtABodyPart() {
        GameDriver game = GameDriver.startAtMenu();
        // The fixed random value is set before the start room opens, so that value drives the
        // first mood: with 1 it is desire.
        randomAlways(1);
        game.open(SceneType.START, StartScreen.class);
        List<String> sounds = game.recordSounds();
        StartBaby baby = game.find(StartBaby.class);
        assertEquals(AnimState.START_IDLE, baby.getState());

        game.runUntil(() -> baby.getState() != AnimState.START_IDLE, 2.1f);
        assertEquals(AnimState.START_DESIRE, baby.getState());
        assertEquals(Arrays.asList("sfx/sounds/all_scenes/desire.ogg"), sounds);
        // The desire mood shows a single cloud, which is gone once the baby is idle again; the
        // hand then points at child 2.
        assertEquals(1, game.findAll(Cloud.class).size());
        game.runUntil(() -> baby.getState() == AnimState.START_IDLE, 2.1f);
        assertEquals(0, game.findAll(Cloud.class).size());
        assertHandPointsAt(game, baby.getChildren().get(2));

        // With random 0, the next mood is waiting, with its sound as the second one recorded and
        // no cloud or hand. After it, the hand points at child 3, and tapping that part removes
        // the hand.
        randomAlways(0);
        game.runUntil(() -> baby.getState() != AnimState.START_IDLE, 2.1f);
        assertEquals(AnimState.START_WAITING, baby.getState());
        assertEquals("sfx/sounds/all_scenes/waiting.ogg", sounds.get(1));
        assertEquals(0, game.findAll(Cloud.class).size() + game.findAll(HandPoint.class).size());
        game.runUntil(() -> baby.getState() == AnimState.START_IDLE, 2.1f);
        assertHandPointsAt(game, baby.getChildren().get(3));
        game.tap(baby.getChildren().get(3));
        assertEquals(AnimState.START_HAND_LEFT, baby.getState());
        assertEquals(0, game.findAll(HandPoint.class).size());
    }

    @Test
    public void aTapOnAPartPlaysItsReactionAndSoundAndASecondTapDuringItChangesNothing() {
        GameDriver game = GameDriver.startAtMenu();
        game.open(SceneType.START, StartScreen.class);
        List<String> sounds = game.recordSounds();
        StartBaby baby = game.find(StartBaby.class);
        // Children 0 to 6 of the baby are tapped in order; each must give reactions[i] and the
        // sound named after parts[i], so both legs share one sound, as do both hands.
        AnimState[] reactions = {AnimState.START_BODY_HAPPY, AnimState.START_LEG_LEFT, AnimState.START_LEG_RIGHT,
                AnimState.START_HAND_LEFT, AnimState.START_HAND_RIGHT, AnimState.START_HEAD, AnimState.START_BOW};
        String[] parts = {"body", "leg", "leg", "hand", "hand", "head", "bow"};
        for (int i = 0; i < parts.length; i++) {
            game.tap(baby.getChildren().get(i));
            assertEquals(reactions[i], baby.getState());
            assertEquals("sfx/sounds/start/" + parts[i] + ".ogg", sounds.get(i));
        }

        // 0.8 s into the bow reaction, a second tap keeps START_BOW and plays no eighth sound; 0.4
        // s later the baby is idle.
        game.run(0.8f);
        game.tap(baby.getChildren().get(6));
        assertEquals(AnimState.START_BOW, baby.getState());
        assertEquals(7, sounds.size());
        game.run(0.4f);
        assertEquals(AnimState.START_IDLE, baby.getState());
    }

    private static void tapAndOpen(GameDriver game, String button, Class<?> scene) {
        game.tap(game.sprite(button));
        assertTrue(game.screen() instanceof LoadingStage);
        game.runUntil(() -> scene.isInstance(game.screen()), 30);
        game.run(0.4f);
        // Only the menu shows the two privacy labels; every other scene shows none.
        assertEquals(scene == MenuStage.class ? 2 : 0, SplashScreenTest.privacyLabelsShown(game.activity));
    }

    @Test
    public void theRoomHomeAndGamesButtonsOpenTheirScenesAndEachRoomsBackReturnsHere() {
        GameDriver game = GameDriver.startAtMenu();
        game.open(SceneType.START, StartScreen.class);
        // The array holds pairs: a button sprite name, then the scene class it opens, read two at
        // a time.
        Object[] rooms = {"butkitchennotclicked", KitchenScreen.class, "butgamenotclicked", GameRoomScene.class,
                "butbedroomnotclicked", BedroomRoom.class, "butbathroonnotclicked", BathroomRoom.class,
                "btngames", LevelSelectScreen.class};
        for (int i = 0; i < rooms.length; i += 2) {
            tapAndOpen(game, (String) rooms[i], (Class<?>) rooms[i + 1]);
            // The back button of each opened scene must return to the start room before the next
            // pair is tried.
            tapAndOpen(game, "butbacknotclicked", StartScreen.class);
        }
        tapAndOpen(game, "buthomenotclicked", MenuStage.class);
    }
}
