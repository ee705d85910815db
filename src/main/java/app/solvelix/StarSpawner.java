/*
 * Drives a background star layer that scrolls by 1% of the screen height per second. From tap 21
 * on, every third tap adds a small star at a random screen point.
 */
package app.solvelix;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class StarSpawner extends ScalableGroup implements Scrollable {
    public StarSpawner() {
        super();
        velocityY = ScreenScale.percentOfHeight(0.01f);
    }

    @Override
    public void scrollUp(float delta) {
        moveBy(0, velocityY * delta);
    }

    @Override
    public void onTap(int interval, SolveLixScreen.ClickType click) {
        // Taps 21, 24, 27 and so on pass this check.
        if (interval > 20 && interval % 3 == 0) {
            addActor(new Star());
        }
    }

    @Override
    public void scrollDown(float delta) {
        moveBy(0, -velocityY * delta);
    }

    @Override
    public void onRelease(int interval, SolveLixScreen.ClickType click) {

    }

    private class Star extends SpriteActor {

        public Star() {
            super(0, 0, "gfx/tree_jump/solvelix", "star");
            setOrigin(Align.center);
            placeRandomly();
            setTouchable(Touchable.disabled);
        }

        private void placeRandomly() {
            float x = ScreenScale.randomInt(ScreenScale.screenWidth);
            float y = ScreenScale.randomInt(ScreenScale.screenHeight);
            setCenterX(x);
            // The absolute Y of the layer is taken off, so the star appears at the chosen screen
            // point at spawn time and then moves with the layer.
            setCenterY(y - StarSpawner.this.getAbsoluteY());
            // The origin is centred first, so the 0.3–0.7 scale shrinks the star around its
            // centre.
            setScale(ScreenScale.randomFloatBetween(0.3f, 0.7f));
        }

        @Override
        public void act(float delta) {
            super.act(delta);
        }
    }
}
