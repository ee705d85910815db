package app.hand;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import game.widgets.SpriteActor;

/**
 * A hand pointing at specific coordinates, bobbing a little bit.
 * 
 */
public class HandPoint extends SpriteActor {

    /** Bobbing speed and size. */
    private float bobAmount = 0.05f, bobSpeed = 0.15f;

    /** The current {@link Phase}. */
    private Phase phase = Phase.IS_APPEARING;

    /** The phases of this hand's animation. */
    public enum Phase {
        IS_APPEARING, IS_POINTING
    }

    /**
     * Creating an object of this class.
     * 
     * @param x the x value to which the object should point
     * @param y the y value to which the object should point
     */
    public HandPoint(float x, float y) {
        super(x, y, "gfx/loading/loading", "hand");
        setOrigin(Align.center | Align.top);
        // The same shifts as the other hands put the fingertip on the given point.
        setY(y - getHeight() * 0.85f);
        setX(x - getWidth() * 0.6f);
        // The hand starts invisible and grows in during IS_APPEARING.
        setScale(0f);
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        switch (phase) {
            case IS_POINTING:
                // The target swings between 0.95 and 0.85. Negating both values at each arrival
                // reverses the direction of the bob.
                if (adjustScale(0.9f + bobAmount, bobSpeed * delta)) {
                    bobAmount = -bobAmount;
                    bobSpeed = -bobSpeed;
                }
                break;
            case IS_APPEARING:
                // bobSpeed is still positive here, since it flips only while pointing, so the hand
                // grows at 2.1 × delta.
                if (adjustScale(0.9f, (bobSpeed * 14f) * delta)) {
                    phase = Phase.IS_POINTING;
                }
                break;
            default:
                break;
        }
    }

}
