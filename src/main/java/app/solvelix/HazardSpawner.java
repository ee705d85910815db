/*
 * Spawns passing hazards as children of this group, driven by the tap count. From tap 28 on, every
 * seventh tap adds either a Ufo on a random diagonal or a Rocket rising from below. Each hazard
 * moves itself in act and removes itself once it is far enough off screen.
 */
package app.solvelix;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class HazardSpawner extends ScalableGroup implements Scrollable {
    public HazardSpawner() {
        super();
        velocityY = ScreenScale.percentOfHeight(0.03f);
    }

    @Override
    public void scrollUp(float delta) {

    }

    @Override
    public void onTap(int interval, SolveLixScreen.ClickType click) {
        // Taps 28, 35, 42 and so on pass this check. A randomInt(10) result below 7 picks the Ufo,
        // any other picks the Rocket.
        if(interval > 25 && interval % 7 == 0) {
            boolean ufo = (ScreenScale.randomInt(10) < 7);
            addActor((ufo) ? new Ufo() : new Rocket());
        }
    }

    @Override
    public void scrollDown(float delta) {

    }

    @Override
    public void onRelease(int interval, SolveLixScreen.ClickType click) {

    }

    /**
     * Flies diagonally across the screen from just outside one corner region and is removed
     * outside a wide margin.
     */
    private class Ufo extends SpriteActor {
        public Ufo() {
            super(0, 0, "gfx/tree_jump/solvelix", "nlo");
            setOrigin(Align.center);
            setTouchable(Touchable.disabled);
            initMotion();
        }

        private void initMotion() {
            int variance = 5;

            // The parity of randomInt(5) picks each direction separately for the horizontal and
            // vertical axes.
            int xDir = (ScreenScale.randomInt(variance) % 2 == 0) ? 1 : -1;
            int maxXSpeed = ScreenScale.percentOfWidth(0.30f);
            int minXSpeed = ScreenScale.percentOfWidth(0.15f);

            speedX = xDir * ScreenScale.randomFloatBetween(minXSpeed, maxXSpeed);

            int yDir = (ScreenScale.randomInt(variance) % 2 == 0) ? 1 : -1;
            // The vertical speed bounds come from percentOfWidth too, so both axes scale with the
            // screen width.
            int maxYSpeed = ScreenScale.percentOfWidth(0.30f);
            int minYSpeed = ScreenScale.percentOfWidth(0.15f);

            speedY = yDir * ScreenScale.randomFloatBetween(minYSpeed, maxYSpeed);

            // Each start point sits 40% off screen on the side the motion comes from. A Ufo moving
            // left starts at 140% of the width and a Ufo moving down starts at 140% of the height.
            float startY = (speedY < 0) ? ScreenScale.percentOfHeight(1.40f) : ScreenScale.percentOfHeight(-0.40f);
            float startX = (speedX < 0) ? ScreenScale.percentOfWidth(1.40f) : ScreenScale.percentOfWidth(-0.40f);

            setCenterY(startY);
            setCenterX(startX);

            float scale = ScreenScale.randomFloatBetween(0.80f, 1.00f);
            setScale(scale);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            moveBy(speedX * delta, speedY * delta);

            // The removal band runs from -70% to 170% on each axis. With width 1000, a Ufo moving
            // left at 300 px/s goes from 1400 to below -700 in about 7 s, unless the vertical
            // check removes it first.
            if (getCenterX() > ScreenScale.percentOfWidth(1.70f) || getCenterX() < ScreenScale.percentOfWidth(-0.70f)) {
                remove();
            }

            if (getCenterY() > ScreenScale.percentOfHeight(1.70f) || getCenterY() < ScreenScale.percentOfHeight(-0.70f)) {
                remove();
            }
        }
    }

    /**
     * Rises straight up from one screen height below the bottom, in the left or the right part of
     * the screen.
     */
    private class Rocket extends SpriteActor {
        public Rocket() {
            super(0, 0, "gfx/tree_jump/solvelix", "rocket");
            setTouchable(Touchable.disabled);

            float xTarget;
            float xVar;
            // A random draw between two ranges sets the centre. It lies at 20%–35% of the width on
            // one branch and at 65%–80% on the other.
            if (ScreenScale.randomInt(5) % 2 == 0) {
                xTarget = ScreenScale.percentOfWidth(0.20f);
                xVar = 0.35f;
            } else {
                xTarget = ScreenScale.percentOfWidth(0.65f);
                xVar = 0.80f;
            }
            setCenterX(ScreenScale.randomFloatBetween(xTarget, ScreenScale.percentOfWidth(xVar)));

            setY(-ScreenScale.screenHeight);
            // The rocket climbs 40%–65% of the screen height per second. It covers two screen
            // heights before removal, which takes about 3 to 5 seconds.
            speedY = ScreenScale.randomFloatBetween(ScreenScale.percentOfHeight(0.40f), ScreenScale.percentOfHeight(0.65f));
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            moveBy(0, speedY * delta);

            // The rocket is removed once its bottom edge is above the top of the screen.
            if (getY() > ScreenScale.screenHeight) {
                remove();
            }
        }
    }

}
