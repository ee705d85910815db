/*
 * A scene group that moves the trunk, the branch stack and a trampoline together as one block. It
 * scrolls vertically by a fixed speed for each elapsed second and forwards tap and release events
 * to the trunk and branch stack, but not to the trampoline. Its host screen asks it for a branch
 * by index, adds a branch after each successful jump and drops the oldest parts once the climb
 * grows too tall.
 */
package app.solvelix;

import com.badlogic.gdx.Gdx;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import panelcontrol.ControlPanel;

public class ScrollingTower extends ScalableGroup implements Scrollable {
    private TrunkColumn trunk;
    private TreeBranchStack branchStack;

    public ScrollingTower(float x, float y, ControlPanel controlPanel) {
        this.setPosition(x, y);

        // Chosen so one move lasting 0.66664 s, the screen's move duration, shifts the group by
        // exactly 270 scaled pixels.
        velocityY = ScreenScale.scaledPixels(270f) / 0.66664f;

        trunk = new TrunkColumn();
        this.addActor(trunk);
        // Starts the trunk slightly below the group origin so its base sits under the trampoline.
        trunk.setY(ScreenScale.percentOfHeight(-0.03f));

        branchStack = new TreeBranchStack(controlPanel);
        this.addActor(branchStack);
        // Branches begin 30% of the screen height above the group origin.
        branchStack.setY(ScreenScale.percentOfHeight(0.3f));

        SpriteActor trampoline = new SpriteActor(0, ScreenScale.percentOfHeight(0.01f),
                "gfx/tree_jump/solvelix", "tramp"
        );
        this.addActor(trampoline);
    }

    /**
     * The index counts from the lowest branch still present, not from the start of the climb.
     */
    public TreeBranch getBranch(int index) {
        return branchStack.getBranch(index);
    }

    @Override
    public void scrollUp(float deltaTime) {
        this.moveBy(0, velocityY * deltaTime);
    }

    @Override
    public void onTap(int jumpCount, SolveLixScreen.ClickType clickType) {
        trunk.onTap(jumpCount, clickType);
        branchStack.onTap(jumpCount, clickType);
    }

    @Override
    public void scrollDown(float deltaTime) {
        this.moveBy(0, -velocityY * deltaTime);
    }

    @Override
    public void onRelease(int jumpCount, SolveLixScreen.ClickType clickType) {
        trunk.onRelease(jumpCount, clickType);
        branchStack.onRelease(jumpCount, clickType);
    }

    public void addBranch() {
        branchStack.addNextBranch();
    }

    /**
     * Drops the lowest branch and lets the trunk recycle a piece; the screen calls this when the
     * climb gets more than 12 levels above baseLevel.
     */
    public void removeOldParts() {
        Gdx.app.log("REMOVE OLDS", "REMOVE OLDS");
        branchStack.removeBottomBranch();
        trunk.recycleTrunk();
    }
}
