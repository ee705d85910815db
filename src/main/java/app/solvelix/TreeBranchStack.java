/*
 * Keeps the tree's tiers in a list in build order, index 0 being the lowest. It starts with four
 * tiers stacked 270 scaled pixels apart. Callers add new tiers on top with addNextBranch and drop
 * the lowest with removeBottomBranch.
 */
package app.solvelix;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import java.util.ArrayList;
import panelcontrol.ControlPanel;

public class TreeBranchStack extends ScalableGroup implements Scrollable {
    /**
     * The vertical gap between tiers, and nextBranchY is where the next tier goes. For example the
     * first four tiers sit at 0, 270, 540 and 810 scaled pixels.
     */
    private float branchSpacing;
    private float nextBranchY;
    /**
     * The list order matches the build order, so index 0 is always the lowest tier still present.
     */
    private ArrayList<TreeBranch> branches;
    private ControlPanel progress;

    public TreeBranchStack(ControlPanel progress) {
        super();
        branches = new ArrayList<TreeBranch>(20);
        branchSpacing = ScreenScale.scaledPixels(270);
        this.progress = progress;
        fillBranches();
    }

    private void createBranch() {
        TreeBranch newBranch = new TreeBranch(0, nextBranchY, this, progress);

        branches.add(newBranch);
        // nextBranchY only grows, so tiers added after removals keep stacking above the highest
        // one.
        nextBranchY += branchSpacing;
        addActor(newBranch);
    }

    private void fillBranches() {
        for (int i = 0; i < 4; i++) {
            createBranch();
        }
    }

    /**
     * Index 0 is the bottom tier. An index outside the list throws IndexOutOfBoundsException.
     */
    public TreeBranch getBranch(int index) {
        return branches.get(index);
    }

    @Override
    public void scrollUp(float delta) {

    }

    @Override
    public void onTap(int interval, SolveLixScreen.ClickType click) {

    }

    @Override
    public void scrollDown(float delta) {

    }

    @Override
    public void onRelease(int interval, SolveLixScreen.ClickType click) {

    }

    public void addNextBranch() {
        createBranch();
    }

    /**
     * The tier leaves both this group and the list, so the indexes shift down by one. On an empty
     * list get(0) throws IndexOutOfBoundsException.
     */
    public void removeBottomBranch() {
        branches.get(0).remove();
        branches.remove(0);
    }
}
