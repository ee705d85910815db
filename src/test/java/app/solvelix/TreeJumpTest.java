/*
 * Plays the tree-jump tablet game, in which the bird climbs by a tap on the side where the lowest
 * branch has a bough. Helpers read a branch's children: boughs are told apart by the sign of their
 * x scale, and items are the FadeOutImage children. lowest drops the bottom branch and grows a new
 * one until the bottom one fits the case a test needs, as a climb would. The tests check the
 * score, the tower's scroll and the static counters on SolveLixScreen, such as jumpCount and
 * baseLevel.
 */
package app.solvelix;

import static app.solvelix.AnimatedBird.BirdState.*;
import static org.junit.Assert.*;

import com.ElteTec.babycare.BabyCareGame.SceneType;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import game.widgets.GameDriver;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import panelcontrol.TabletGame;

@RunWith(RobolectricTestRunner.class)
public class TreeJumpTest {

    private GameDriver game;
    private ScrollingTower tower;
    private TreeBranchStack branches;
    private AnimatedBird bird;
    private List<String> sounds;

    @Before
    public void openTreeJump() {
        game = TabletGame.open(SceneType.TABLET_TREE_JUMP, SolveLixScreen.class);
        tower = game.find(ScrollingTower.class);
        branches = game.find(TreeBranchStack.class);
        bird = game.find(AnimatedBird.class);
        sounds = game.recordSounds();
    }

    /** Whether the branch has a bough on that side. */
    private static boolean bough(TreeBranch branch, boolean left) {
        for (Actor child : branch.getChildren()) {
            // A child with negative scaleX is a left bough: it counts for left == true when scaleX
            // < 0 and for left == false otherwise.
            if (!(child instanceof FadeOutImage) && child.getScaleX() < 0 == left) return true;
        }
        return false;
    }

    /** The gift or clock on the branch, or null. */
    private static FadeOutImage item(TreeBranch branch) {
        for (Actor child : branch.getChildren()) {
            if (child instanceof FadeOutImage) return (FadeOutImage) child;
        }
        return null;
    }

    private static boolean isClock(SpriteActor item) {
        // The item's atlas region name tells a clock from a gift; a null item is no clock.
        return item != null && ((AtlasRegion) item.getRegion()).name.equals("clock");
    }

    /** Whether to climb the branch by its left: a side with a bough and without its item. */
    private static boolean safeSide(TreeBranch branch) {
        FadeOutImage item = item(branch);
        // The result is true for a left climb. With a right bough, the climb is left only when an
        // item lies at x > 0, and right otherwise. Without a right bough, the climb is always
        // left.
        return bough(branch, false) ? item != null && item.getX() > 0 : true;
    }

    /**
     * The branches shift down as a climb shifts them (the lowest goes, a new one grows on top) until
     * the lowest, the one the bird stands under, is the wanted kind: items, clocks most, are rare.
     */
    private TreeBranch lowest(Predicate<TreeBranch> wanted) {
        // Each pass removes the bottom branch and adds one on top, so the loop ends only once a
        // wanted branch reaches index 0.
        while (!wanted.test(branches.getBranch(0))) {
            branches.removeBottomBranch();
            tower.addBranch();
        }
        return branches.getBranch(0);
    }

    private void tapSide(boolean left) {
        // A tap at 25% or 75% of the width, half the height up the screen.
        game.tapStage(ScreenScale.screenWidth * (left ? 0.25f : 0.75f), ScreenScale.screenHeight * 0.5f);
    }

    /** A tap on that side, run until the jump or fall has ended. */
    private void jump(boolean left) {
        tapSide(left);
        // 1.5 s is long enough for a climb or a fall to finish before the next tap.
        game.run(1.5f);
    }

    @Test
    public void aTapOnTheBranchSideClimbsAndScoresOne() {
        boolean left = safeSide(branches.getBranch(0));
        float y = tower.getY();
        tapSide(left);
        assertEquals("sfx/sounds/tablet_tree_jump/1.ogg", sounds.get(0));
        // The bird's state shows the side chosen: JUMP_LEFT for a left climb and LEFT_TO_RIGHT for
        // a right one.
        assertTrue(bird.state == (left ? JUMP_LEFT : LEFT_TO_RIGHT));
        game.runUntil(() -> SolveLixScreen.jumpCount == 1, 1);
        assertEquals(1, TabletGame.score(game));
        // A successful climb scrolls the tower down by 270 scaled pixels, within 1 unit.
        assertEquals(y - ScreenScale.scaledPixels(270), tower.getY(), 1);
        game.run(1);
        assertEquals(left ? IDLE_LEFT : IDLE_RIGHT, bird.state);
    }

    @Test
    public void aTapOnTheWrongSideClimbsAndFallsBack() {
        // The bottom branch is made to have at most one bough, and the tap goes to the side
        // opposite safeSide's choice, the wrong one.
        boolean left = !safeSide(lowest(branch -> !bough(branch, true) || !bough(branch, false)));
        float y = tower.getY();
        tapSide(left);
        game.run(0.5f);
        // The tower moves down more than 100 scaled pixels during the try, then returns to its
        // start with no score or jump counted.
        assertTrue(tower.getY() < y - ScreenScale.scaledPixels(100));
        game.run(1);
        assertEquals(y, tower.getY(), 1);
        assertEquals(0, TabletGame.score(game));
        assertEquals(0, SolveLixScreen.jumpCount);
    }

    @Test
    public void aFallOntoABranchThatAlsoRejectsTheSideFallsOnAndLosesThePoint() {
        // Both of the two lowest branches end up with a single bough, on the same side: the first
        // climb scores, and the next tap on the other side is wrong for both.
        lowest(branch -> bough(branch, true) != bough(branch, false)
                && bough(branches.getBranch(1), true) == bough(branch, true)
                && bough(branches.getBranch(1), true) != bough(branches.getBranch(1), false));
        boolean side = bough(branches.getBranch(0), true);
        float y = tower.getY();
        jump(side);
        assertEquals(1, TabletGame.score(game));
        // The wrong tap on the second branch falls past the first one, which rejects that side
        // too, so the point from the first climb is taken back.
        jump(!side);
        game.run(1);
        assertEquals(0, TabletGame.score(game));
        assertEquals(0, SolveLixScreen.jumpCount);
        assertEquals(y, tower.getY(), 1);
    }

    @Test
    public void aLongFallAfterTheLowestBranchesWereDroppedEndsOnTheLowestLeft() {
        // 13 left climbs on left-only branches bring SolveLixScreen.baseLevel to 1; the branches
        // below are dropped.
        for (int climbs = 0; climbs < 13; climbs++) {
            leftBoughsOnly();
            jump(true);
        }
        assertEquals(1, SolveLixScreen.baseLevel);
        leftBoughsOnly();
        jump(false);
        // The wrong tap then falls; 12 steps of 0.7 s give the fall time to end on the lowest
        // branch still there, leaving one jump and one point.
        game.run(12 * 0.7f);
        assertEquals(1, SolveLixScreen.jumpCount);
        assertEquals(1, TabletGame.score(game));
    }

    /** Every branch grown so far takes only a climb on its left. */
    private void leftBoughsOnly() {
        // The private field "pattern" is set to 0 on every child of the stack, which makes each
        // branch take only a left climb.
        for (Actor branch : branches.getChildren()) ReflectionHelpers.setField(branch, "pattern", 0);
    }

    @Test
    public void aGiftScoresFive() {
        FadeOutImage gift = item(lowest(branch -> item(branch) != null && !isClock(item(branch))));
        // A gift at negative x lies on the left, so the climb goes left when gift.getX() < 0.
        jump(gift.getX() < 0);
        assertEquals(5 + 1, TabletGame.score(game));
        assertTrue(sounds.contains("sfx/sounds/tablet_tree_jump/gift.ogg"));
        assertFalse(gift.hasParent());
    }

    @Test
    public void aClockAddsFiveSeconds() {
        FadeOutImage clock = item(lowest(branch -> isClock(item(branch))));
        game.run(0.1f);
        int before = TabletGame.clock(game);
        jump(clock.getX() < 0);
        // The 1.5 s of the jump are taken off and the clock's 5 s added, within 1 second.
        assertEquals(before - 1.5f + 5, TabletGame.clock(game), 1);
        assertTrue(sounds.contains("sfx/sounds/tablet_tree_jump/time.ogg"));
        assertEquals(1, TabletGame.score(game));
    }

    @Test
    public void theResultShowsWhenTheClockEndsAndThenTapsNoLongerClimb() {
        jump(safeSide(branches.getBranch(0)));
        // One climb, then the clock runs out; the result shows a score of 1.
        assertEquals(1, TabletGame.runToResult(game));
        // Index 1 is the branch above the one already climbed; the tap after the result must leave
        // the score and jump count unchanged.
        jump(safeSide(branches.getBranch(1)));
        assertEquals(1, TabletGame.score(game));
        assertEquals(1, SolveLixScreen.jumpCount);
    }
}
