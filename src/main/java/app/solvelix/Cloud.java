/*
 * Drives one cloud drifting rightward across the top part of the screen. When it fully leaves the
 * right edge, it wraps to just past the left edge with a new height and speed, then waits 0.5–1.5
 * s before moving again.
 */
package app.solvelix;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class Cloud extends SpriteActor {

    private float driftSpeed;
    private float respawnTimer = 0;

    public Cloud(int type, float startX) {
        // The type number picks the region, named "cl" followed by the type.
        super(0, 0, "gfx/tree_jump/solvelix", "cl" + String.valueOf(type));
        setCenterX(startX);
        randomizeSpeed();
        initPosition();
        setTouchable(Touchable.disabled);
    }

    private void drift(float delta) {
        // The timer counts down every frame and starts at 0, so the cloud moves from its first
        // frame. After a wrap, the positive wait keeps it still until it runs out.
        respawnTimer -= delta;

        if (respawnTimer < 0) {
            float next = getCenterX() + (driftSpeed * delta);

            // The limit is the right edge plus half the width, so the cloud wraps only once it is
            // fully off screen, and it restarts fully off the left side.
            if (next < ScreenScale.screenWidth + getWidth() / 2) {
                setCenterX(next);
            } else {
                setCenterX(-getWidth() / 2);
                randomizeY();
                randomizeSpeed();
                respawnTimer = ScreenScale.randomFloatBetween(0.5f, 1.5f);
            }

        }
    }

    private void initPosition() {
        randomizeY();
    }

    private void randomizeY() {
        // With a screen height of 1000 the centre is 700 plus randomInt(250), which keeps clouds
        // in the upper band of the screen.
        setCenterY(
                ScreenScale.randomInt(
                        (int) (ScreenScale.screenHeight * 0.25f))
                        + ScreenScale.screenHeight * 0.7f
        );
    }

    private void randomizeSpeed() {
        // The horizontal speed is drawn from 1%–2% of the screen height per second, rounded by
        // percentOfHeight to whole pixels.
        int minSpeed = ScreenScale.percentOfHeight(0.01f);
        int maxSpeed = ScreenScale.percentOfHeight(0.02f);
        driftSpeed = ScreenScale.randomFloatBetween(minSpeed, maxSpeed);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        drift(delta);
    }
}
