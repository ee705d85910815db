/*
 * Wraps one sprite in a group placed at a given point. Each frame it feeds per-axis speeds and
 * offsets to adjustScaleX and adjustScaleY. When one of those calls returns true, that axis's
 * speed and offset both change sign. Each axis starts with a sign picked from randomInt.
 */
package yovo.dream;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class FloatingSprite extends ScalableGroup
{

    protected float speedX, speedY;
    protected float offsetX, offsetY;

    public FloatingSprite(float x, float y, String buildPath, String drawable) {
        // The sprite sits at the group's origin, so the group's position places it.
        SpriteActor actor = new SpriteActor(0, 0, buildPath, drawable);
        addActor(actor);

        setPosition(x, y);

        // Both axes use speed 0.07 and offset 0.14, but each picks its sign separately. For
        // example, X may start at +0.07/+0.14 while Y starts at -0.07/-0.14.
        initVelocity(0.07f, 0.14f);
        resetVelocity(0.07f, 0.14f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        moveX(delta);
        moveY(delta);
    }

    protected void moveX(float delta) {
        // The value passed is 1 plus the offset, e.g. 1.14 or 0.86, and the step is speed times
        // delta. Speed and offset change sign together, so the value moves to the other side of 1.
        if (adjustScaleX(offsetX + 1, speedX * delta)) {
            speedX = -speedX;
            offsetX = -offsetX;
        }
    }

    protected void moveY(float delta) {
        if (adjustScaleY(offsetY + 1, speedY * delta)) {
            speedY = -speedY;
            offsetY = -offsetY;
        }
    }

    protected void initVelocity(float speed, float offset) {
        // The direction is 1 when randomInt(2) is even and -1 otherwise, and it sets the sign of
        // both speedX and offsetX.
        int direction = (ScreenScale.randomInt(2) % 2 == 0) ? 1 : -1;
        speedX = speed * direction;
        offsetX = direction * offset;
    }

    protected void resetVelocity(float speed, float offset) {
        int direction = (ScreenScale.randomInt(2) % 2 == 0) ? 1 : -1;
        speedY = speed * direction;
        offsetY = direction * offset;
    }
}
