/*
 * Exercises the kitchen through a GameDriver opened from the menu, with a fresh kitchen and sound
 * record before each test. Helpers turn user actions into drags: serve moves a shelf item onto the
 * baby and returns what the tray then holds, mouthful finds the part of that meal that reacts to
 * touch, and feed drops it on the baby. Each food's test checks the baby's animation state, its
 * mess level and how many times its sound played. Napkin wipes and the hint hand close the file; a
 * baby made messy must be wiped before shelf food is taken again.
 */
package app.kitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.hand.HandRepeat;
import app.kitchen.Baby.MessLevel;
import app.scene.CharacterScene.AnimState;
import game.widgets.GameDriver;

/** The kitchen as a user plays it: foods dragged from the shelf to the baby, the napkin, the hints. */
@RunWith(RobolectricTestRunner.class)
public class KitchenTest {

    /**
     * Indexes into kitchen.tray.items, so each constant picks one shelf slot.
     */
    private static final int CAKE = 0, APPLE = 1, MILK = 2, PORRIDGE = 3;

    private GameDriver game;
    private KitchenScreen kitchen;
    private List<String> sounds;

    @Before
    public void openKitchen() {
        game = GameDriver.startAtMenu();
        kitchen = game.open(BabyCareGame.SceneType.KITCHEN, KitchenScreen.class);
        // Recording starts after the kitchen is open, so the counts below hold only sounds made by
        // each test's own actions.
        sounds = game.recordSounds();
    }

    /** The food's actor (what the finger holds) dropped on the baby. */
    private void feed(Actor food) {
        // The drop point is the centre of the baby's touch area converted to stage coordinates,
        // because game.drag takes stage positions.
        Vector2 baby = kitchen.baby.touchArea.localToStageCoordinates(new Vector2(
                kitchen.baby.touchArea.getWidth() / 2, kitchen.baby.touchArea.getHeight() / 2));
        game.drag(food, baby.x, baby.y);
    }

    /**
     * The shelf slot is read before the drag and currentItem after it. The first served meal shows
     * in currentItem, while a shelf item refused by a messy baby leaves the previous meal there.
     */
    private FoodActivity serve(int slot) {
        feed(kitchen.tray.items[slot]);
        return kitchen.tray.currentItem;
    }

    /** The one child of the served meal that takes the touch (the apple, cake, bottle or dish). */
    private Actor mouthful(FoodActivity meal) {
        // The first actor in the driver's search order that matches is returned, so a meal with
        // two touchable children with listeners would yield whichever comes first. With none, the
        // AssertionError fails the test at once.
        for (Actor actor : game.findAll(Actor.class)) {
            if (actor.isDescendantOf(meal) && actor.isTouchable() && actor != meal
                    && actor.getListeners().size > 0) {
                return actor;
            }
        }
        throw new AssertionError("nothing to eat in " + meal);
    }

    private int count(String sound) {
        return Collections.frequency(sounds, sound);
    }

    @Test
    public void shelfFoodIsServedOneAtATimeAndItsSlotEmpties() {
        // The item is kept before serving because the slot is nulled by the serve and the item
        // must still be checked for removal from the stage.
        DraggableItem milk = kitchen.tray.items[MILK];
        FoodActivity milkStand = serve(MILK);
        assertTrue(milkStand instanceof MilkStand);
        assertNull(kitchen.tray.items[MILK]);
        assertNull(milk.getParent());

        FoodActivity apple = serve(APPLE);
        assertTrue(apple instanceof AppleBowl);
        assertNull(kitchen.tray.items[APPLE]);
        // Serving a second food removes the first meal, and the new one is added beside the tray
        // under the same parent.
        assertNull("the milk served before is taken away", milkStand.getParent());
        assertSame(kitchen.tray.getParent(), apple.getParent());
    }

    @Test
    public void appleTakesThreeBites() {
        FoodActivity bowl = serve(APPLE);
        Actor apple = mouthful(bowl);
        for (int bite = 1; bite <= 3; bite++) {
            feed(apple);
            assertEquals(AnimState.KITCHEN_CHEW, kitchen.baby.getState());
            assertEquals(bite, count("sfx/sounds/kitchen/eat_apple.ogg"));
            // The apple stays on stage after bites 1 and 2 and is gone after bite 3: bite 1 gives
            // 1 < 3 true and parent present, bite 3 gives false and parent null.
            assertEquals(bite < 3, apple.getParent() != null);
        }
        assertNull(kitchen.tray.currentItem);
        assertEquals(MessLevel.NO, kitchen.baby.getMessLevel());
        // The happy animation follows the chewing, then the plain idle, each waited for within the
        // given limit.
        game.runUntil(() -> kitchen.baby.getState() == AnimState.KITCHEN_HAPPY_EAT, 2);
        game.runUntil(() -> kitchen.baby.getState() == AnimState.KITCHEN_IDLE, 2);
    }

    @Test
    public void milkIsOneDrink() {
        FoodActivity stand = serve(MILK);
        Actor bottle = mouthful(stand);
        feed(bottle);
        assertEquals(AnimState.KITCHEN_DRINK_MILK, kitchen.baby.getState());
        assertEquals(1, count("sfx/sounds/kitchen/drink_milk.ogg"));
        assertNull(bottle.getParent());
        assertNull(kitchen.tray.currentItem);
        game.runUntil(() -> kitchen.baby.getState() == AnimState.KITCHEN_HAPPY_EAT, 2);
        assertEquals(MessLevel.NO, kitchen.baby.getMessLevel());
    }

    @Test
    public void cakeTakesThreeBitesEachMakingTheBabyMessier() {
        FoodActivity stand = serve(CAKE);
        Actor cake = mouthful(stand);
        // The plate is the cake's parent; its position is saved to show that a miss leaves it
        // where it was.
        float plateX = cake.getParent().getX(), plateY = cake.getParent().getY();
        // A drop far from the baby's touch area must count as no bite.
        game.drag(cake, 100, 700);
        assertEquals("a cake let go far from the baby is not eaten", 0, count("sfx/sounds/kitchen/eat_cake.ogg"));
        assertEquals(MessLevel.NO, kitchen.baby.getMessLevel());
        assertEquals(plateX, cake.getParent().getX(), 0);
        assertEquals(plateY, cake.getParent().getY(), 0);
        // Bite n (0 to 2) sets levels[n] and chews[n]: the first bite gives BIT with
        // KITCHEN_CHEW_D1, the third gives VERY with KITCHEN_CHEW_D3.
        MessLevel[] levels = {MessLevel.BIT, MessLevel.MIDDLE, MessLevel.VERY};
        AnimState[] chews = {AnimState.KITCHEN_CHEW_D1, AnimState.KITCHEN_CHEW_D2, AnimState.KITCHEN_CHEW_D3};
        for (int bite = 0; bite < 3; bite++) {
            assertFalse(stand.isDone());
            feed(cake);
            assertEquals(levels[bite], kitchen.baby.getMessLevel());
            assertEquals(chews[bite], kitchen.baby.getState());
            assertEquals(bite + 1, count("sfx/sounds/kitchen/eat_cake.ogg"));
        }
        assertTrue(stand.isDone());
        assertNull(cake.getParent());
        // Once the cake is finished, the baby settles into the messiest idle, KITCHEN_IDLE_D3.
        game.runUntil(() -> kitchen.baby.getState() == AnimState.KITCHEN_IDLE_D3, 3);
    }

    @Test
    public void porridgeTakesThreeSpoonfulsEachMakingTheBabyMessier() {
        FoodActivity porridge = serve(PORRIDGE);
        Actor dish = mouthful(porridge);
        MessLevel[] levels = {MessLevel.BIT, MessLevel.MIDDLE, MessLevel.VERY};
        for (int spoon = 0; spoon < 3; spoon++) {
            assertFalse(porridge.isDone());
            // Porridge is fed by tapping the dish, not by dragging it.
            game.tap(dish);
            assertEquals(levels[spoon], kitchen.baby.getMessLevel());
        }
        assertTrue(porridge.isDone());
        assertEquals(AnimState.KITCHEN_CHEW_D3, kitchen.baby.getState());
        // A fourth tap on the finished dish must add no sound, so the count stays at 3.
        game.tap(dish);
        assertEquals("the empty dish feeds nothing", 3, count("sfx/sounds/kitchen/eat_porridge.ogg"));
    }
    @Test
    public void messyBabyRefusesShelfFoodAndTheNapkinHintShows() {
        FoodActivity stand = serve(CAKE);
        // One cake bite leaves the baby at MessLevel.BIT, which is enough for it to refuse shelf
        // food.
        feed(mouthful(stand));
        DraggableItem apple = kitchen.tray.items[APPLE];
        float homeX = apple.getX(), homeY = apple.getY();
        // The refused apple goes back to its slot at its original coordinates, and the cake stand
        // stays the current meal.
        feed(apple);
        assertSame(apple, kitchen.tray.items[APPLE]);
        assertEquals(homeX, apple.getX(), 0);
        assertEquals(homeY, apple.getY(), 0);
        assertSame(stand, kitchen.tray.currentItem);
        // While the baby is messy, the hint starts from the napkin box instead of from a food.
        assertHintFrom(game.find(NapkinBox.class));
    }

    /** A napkin pulled from the box and rubbed over the baby for the given frames, then let go. */
    private void wipe(int frames) {
        Vector2 from = game.centerOf(game.find(NapkinBox.class));
        Vector2 to = game.centerOf(kitchen.baby.touchArea);
        // The drag is spread over the given number of frames, so a longer drag rubs longer. Here
        // 90 frames lower the mess by one level: MIDDLE to BIT, then BIT to NO.
        game.display.drag(from.x, from.y, to.x, to.y, frames);
    }

    @Test
    public void napkinWipesTheMessyBabyCleanStepByStep() {
        Actor dish = mouthful(serve(PORRIDGE));
        game.tap(dish);
        game.tap(dish);
        assertEquals(MessLevel.MIDDLE, kitchen.baby.getMessLevel());

        wipe(90);
        assertEquals(MessLevel.BIT, kitchen.baby.getMessLevel());
        // The cleaning animation plays first, then the idle that matches the new level
        // (KITCHEN_IDLE_D1 for BIT, KITCHEN_IDLE once clean).
        assertEquals(AnimState.KITCHEN_CLEAN_2, kitchen.baby.getState());
        game.runUntil(() -> kitchen.baby.getState() == AnimState.KITCHEN_IDLE_D1, 2);

        wipe(90);
        assertEquals(MessLevel.NO, kitchen.baby.getMessLevel());
        game.runUntil(() -> kitchen.baby.getState() == AnimState.KITCHEN_IDLE, 2);
        assertTrue("a clean baby takes shelf food again", serve(APPLE) instanceof AppleBowl);
    }

    /** The hint hand shows, starting from the given actor's (absolute) centre. */
    private void assertHintFrom(Actor from) {
        // The hint appears only after a wait, so the test runs until a HandRepeat exists, within
        // the given limit.
        game.runUntil(() -> !game.findAll(HandRepeat.class).isEmpty(), 5);
        HandRepeat hand = game.find(HandRepeat.class);
        Vector2 at = from.localToStageCoordinates(new Vector2(from.getWidth() / 2, from.getHeight() / 2));
        // The point 0.6 of the hand's width and 0.85 of its height into it must lie within 1 unit
        // of the actor's stage centre.
        assertEquals(at.x, hand.getX() + hand.getWidth() * 0.6f, 1);
        assertEquals(at.y, hand.getY() + hand.getHeight() * 0.85f, 1);
    }

    @Test
    public void hintsPointFromTheNextFoodToTheBaby() {
        // Before anything is served, the hint starts from the cake in slot 0.
        assertHintFrom(kitchen.tray.items[CAKE]);
        FoodActivity apple = serve(APPLE);
        // Serving removes the hint at once; the next hint starts from the served apple bowl.
        assertTrue(game.findAll(HandRepeat.class).isEmpty());
        assertHintFrom(apple);
    }
}
