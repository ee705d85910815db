/*
 * Builds a column of ten trunk sprites stacked bottom to top and moves only with its parent group,
 * since its scroll and input callbacks are empty. When asked to recycle on an even jump count, it
 * drops the lowest piece and stacks a new one on top, so the column keeps ten pieces while rising.
 */
package app.solvelix;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.widgets.ScalableGroup;
import game.widgets.SpriteActor;

public class TrunkColumn extends ScalableGroup implements Scrollable {
    /**
     * Y where the next piece will be placed; it only grows.
     */
    private float topY = 0f;

    public TrunkColumn() {
        buildTrunks();
    }

    private void addTrunk() {
        SpriteActor trunk = new SpriteActor(0f, 0f, "gfx/tree_jump/solvelix", "trunk");
        trunk.setY(topY);
        // Each piece sits directly on the previous one, so pieces of equal height tile with no
        // gap.
        topY += trunk.getHeight();
        this.addActor(trunk);
        trunk.setTouchable(Touchable.disabled);
    }

    private void buildTrunks() {
        // Ten pieces form the starting column.
        for (int i = 0; i < 10; ++i) {
            addTrunk();
        }
    }

    /**
     * Scrolling is handled by the parent tower, which moves this group with it.
     */
    @Override
    public void scrollUp(float deltaTime) {

    }

    @Override
    public void onTap(int jumpCount, SolveLixScreen.ClickType clickType) {

    }

    @Override
    public void scrollDown(float deltaTime) {

    }

    @Override
    public void onRelease(int jumpCount, SolveLixScreen.ClickType clickType) {

    }

    public void recycleTrunk() {
        // On even jump counts the lowest trunk piece is dropped and a new one is stacked on top.
        if (SolveLixScreen.jumpCount % 2 == 0) {
            // Children keep insertion order and addTrunk appends, so index 0 is always the lowest
            // remaining piece.
            this.getChildren().get(0).remove();
            addTrunk();
        }
    }
}
