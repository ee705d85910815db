/*
 * Drives a layer of drifting platforms that moves vertically with scrolling at 3% of the screen
 * height per second. From tap 40 on, every twentieth tap adds a platform that enters from one
 * side, crosses the screen horizontally, and removes itself at the far side.
 */
package app.solvelix;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class PlatformSpawner extends ScalableGroup implements Scrollable {
    public PlatformSpawner() {
        super();
        velocityY = ScreenScale.percentOfHeight(0.03f);
    }

    @Override
    public void scrollUp(float delta) {
        moveBy(0, velocityY * delta);
    }

    @Override
    public void onTap(int interval, SolveLixScreen.ClickType click) {
        // Taps 40, 60, 80 and so on pass this check. Tap 20 is excluded because the interval must
        // be above 21.
        if(interval > 21 && interval % 20 == 0) {
            addActor(new Platform(this));
        }
    }

    @Override
    public void scrollDown(float delta) {
        moveBy(0, -velocityY * delta);
    }

    @Override
    public void onRelease(int interval, SolveLixScreen.ClickType click) {

    }

    private class Platform extends SpriteActor {
        float edgeTarget;

        /**
         * The layer must be set before placeAtEdge runs, because placeAtEdge reads the layer's
         * absolute Y.
         */
        final PlatformSpawner layer;

        public Platform(PlatformSpawner parent) {
            // The region is "pl" followed by randomInt(5), and the speed is 3%–5% of the width per
            // second in a random direction.
            super(0, 0, "gfx/tree_jump/solvelix", "pl" + String.valueOf(ScreenScale.randomInt(5)));
            edgeTarget = -ScreenScale.screenWidth;
            layer = parent;
            setOrigin(Align.center);

            int maxSpeedX = ScreenScale.percentOfWidth(0.05f);
            int minSpeedX = ScreenScale.percentOfWidth(0.03f);
            float speed = ScreenScale.randomFloatBetween(minSpeedX, maxSpeedX);
            int dir = (ScreenScale.randomInt(5) % 2 == 0) ? 1 : -1;
            speedX = speed * dir;

            placeAtEdge();
            setTouchable(Touchable.disabled);
        }

        private void placeAtEdge() {
            float target;

            // A platform moving left starts one width past the right edge and heads for -50% of
            // the screen width. A platform moving right starts one width left of 0 and heads for
            // 150%.
            if (speedX < 0) {
                setCenterX(ScreenScale.screenWidth + getWidth());
                target = -ScreenScale.percentOfWidth(0.50f);
            } else {
                setCenterX(-getWidth());
                target = ScreenScale.percentOfWidth(1.50f);
            }

            edgeTarget = target;
            int centerY = ScreenScale.screenHeight;
            centerY = ScreenScale.randomIntBetween(centerY / 2, centerY);
            // The absolute Y of the layer is taken off, so the platform appears between half the
            // screen height and the top edge even when the layer has scrolled.
            setCenterY(centerY - layer.getAbsoluteY());
            // The origin was centred in the constructor, so this 1.5–2.0 scale grows the platform
            // around its centre.
            setScale(ScreenScale.randomFloatBetween(1.5f, 2.0f));
        }

        @Override
        public void act(float delta) {
            super.act(delta);

            // The platform moves toward edgeTarget by speedX × delta per frame and is removed when
            // adjustX returns true.
            if (adjustX(edgeTarget, speedX * delta))
                remove();
        }
    }
}
