/*
 * Builds one tier of the tree. A tier has a branch on the left, on the right, or on both sides.
 * Two-sided tiers may also carry a gift or a clock on one side. handleTap checks a tap against the
 * tier's layout. It returns false for a single-branch tier tapped on the side opposite its branch.
 * On a two-sided tier, a tap on the item's side collects the item through the shared ControlPanel.
 */
package app.solvelix;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import panelcontrol.ControlPanel;

public class TreeBranch extends ScalableGroup {
    private FadeOutImage clockItem;
    private FadeOutImage sideItem;

    /**
     * The side holding the item, 0 for left and 1 for right. It is -1 when no item was spawned,
     * and left unset when pattern is 0 or 1.
     */
    private int direction;
    /**
     * 0 is a left branch only, 1 a right branch only, and 2 both branches plus the roll for a side
     * item.
     */
    private int pattern;
    /** Shared by all tiers, so every eighth tier built is the two-sided one. */
    private static int branchCount;

    private ControlPanel gameProgress;

    public TreeBranch(float initX, float initY, TreeBranchStack parent, ControlPanel gameProgress) {
        super();
        setPosition(initX, initY);
        this.gameProgress = gameProgress;
        advanceBranch(parent);
    }

    private void addBranchSide(int side) {
        // The left branch is mirrored with scaleX -1 and placed at -85 scaled pixels. The right
        // branch sits at +85.
        float offset = ScreenScale.scaledPixels(85);
        String regionId = "br" + String.valueOf(ScreenScale.randomInt(4));
        Actor branch = null;

        switch (side) {
            case 0:
                branch = new SpriteActor(0, 0, "gfx/tree_jump/solvelix", regionId);
                branch.setScaleX(-1.0f);
                addActor(branch);
                offset = -offset;
                break;
            case 1:
                branch = new SpriteActor(0, 0, "gfx/tree_jump/solvelix", regionId);
                addActor(branch);
                break;
            default:
                // Any other side adds nothing and returns before the branch is touched.
                return;
        }
        branch.setX(offset);
        branch.setTouchable(Touchable.disabled);
    }

    private void advanceBranch(TreeBranchStack parent) {
        branchCount++;

        // A two-sided tier is forced when the count passes 7, and the count resets to 0. A random
        // roll can still give pattern 2 in between.
        if (branchCount > 7) {
            branchCount = 0;
            pattern = 2;
        } else {
            pattern = ScreenScale.randomInt(3);
        }

        switch (pattern) {
            case 0:
            case 1:
                addBranchSide(pattern);
                break;
            case 2:
                addBranchSide(0);
                addBranchSide(1);
                spawnSideItem();
                break;
        }
    }

    private void spawnSideItem() {
        // A roll of 0–34 spawns no item, 35–94 a gift, and 95–99 a clock. Items sit 210 scaled
        // pixels out on a random side.
        int index = ScreenScale.randomInt(100);
        float offset = ScreenScale.scaledPixels(210);

        if(index < 35) {
            direction = -1;
        } else if(index < 95) {
            direction = ScreenScale.randomInt(2);
            offset = (direction == 0) ? -offset : offset;
            // The gift region is named by the number randomInt(8) returns.
            sideItem = new FadeOutImage(offset, 0, "gfx/tree_jump/solvelix", String.valueOf(ScreenScale.randomInt(8)));
            sideItem.setY(0);
            addActor(sideItem);
        } else if (index < 100) {
            direction = ScreenScale.randomInt(2);
            offset = (direction == 0) ? -offset : offset;
            clockItem = new FadeOutImage(offset, 0, "gfx/tree_jump/solvelix", "clock");
            clockItem.setY(0);
            addActor(clockItem);
        }
    }

    public boolean handleTap(SolveLixScreen.ClickType click) {
        switch (pattern) {
            case 0:
                // Pattern 0 rejects a right click and pattern 1 rejects a left click. Every other
                // case returns true.
                if (click == SolveLixScreen.ClickType.RIGHT_CLICK) return false;
                break;
            case 1:
                if (click == SolveLixScreen.ClickType.LEFT_CLICK) return false;
                break;
            default:
                // Only a click on the item's side does anything here. Direction -1 never matches,
                // so tiers without an item accept any click silently.
                if ((direction == 1 && click == SolveLixScreen.ClickType.RIGHT_CLICK) ||
                    (direction == 0 && click == SolveLixScreen.ClickType.LEFT_CLICK)    ) {
                    // A clock is checked before a gift. Each collected item field is set to null,
                    // so a later tap on this tier cannot collect it again.
                    if (clockItem != null && gameProgress.getTimer().isRunning()) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/tablet_tree_jump/time.ogg");
                        gameProgress.getTimer().addTime();
                        clockItem.startFade();
                        clockItem = null;
                    } else if (sideItem != null && gameProgress.getTimer().isRunning()) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/tablet_tree_jump/gift.ogg",0.7f);
                        gameProgress.getScoreCounter().add(5);
                        sideItem.startFade();
                        sideItem = null;
                    } else {
                        BabyCareGame.getSfx().playSound("sfx/sounds/tablet_tree_jump/time.ogg");
                        gameProgress.getTimer().addTime();
                        if (clockItem != null) {
                            clockItem.startFade();
                            clockItem = null;
                        }
                    }
                }
                break;
        }
        return true;
    }
}
