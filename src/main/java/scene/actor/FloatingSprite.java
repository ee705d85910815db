/*
 * Pulses a group of one or two sprites by nudging its X and Y scale each frame toward 1 plus an
 * offset, and turns back whenever that target is reached. Each axis starts in a randomly chosen
 * direction. The two-region constructor uses smaller, slower swings than the one-region
 * constructor.
 */
package scene.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class FloatingSprite extends ScalableGroup {

    protected float speedX, speedY;
    protected float offsetX, offsetY;

    public FloatingSprite(float x, float y, TextureRegion region) {
        addActor(new SpriteActor(0, 0, region));

        setPosition(x, y);

        randomizeDirection(0.07f, 0.14f);
        randomizeVelocity(0.07f, 0.14f);
    }

    public FloatingSprite(float x, float y, TextureRegion region, TextureRegion secondRegion) {
        addActor(new SpriteActor(0, 0, region));
        addActor(new SpriteActor(0, 0, secondRegion));

        setPosition(x, y);

        randomizeDirection(0.03f, 0.04f);
        randomizeVelocity(0.03f, 0.04f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        moveX(delta);
        moveY(delta);
    }

    protected void moveX(float delta) {
        // On reaching the target, both speed and offset flip sign, so with an offset of 0.1 the
        // target alternates between 1.1 and 0.9.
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

    protected void randomizeDirection(float speed, float offset) {
        // Only the parity of randomInt(2) is used, choosing +1 or -1.
        float direction = ScreenScale.randomInt(2) % 2 == 0 ? 1 : -1;

        speedX = speed * direction;
        offsetX = direction * offset;
    }

    protected void randomizeVelocity(float speed, float offset) {
        float direction = ScreenScale.randomInt(2) % 2 == 0 ? 1 : -1;

        speedY = speed * direction;
        offsetY = direction * offset;
    }
}
