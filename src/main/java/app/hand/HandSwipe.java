package app.hand;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import game.widgets.SpriteActor;

/**
 * A hand swiping from one point to another and back.
 * 
 */
public class HandSwipe extends SpriteActor {

    /** X origin of this path, in pixels. */
    private float startX;

    /** Y origin of this path, in pixels. */
    private float startY;

    /** X destination of this path, in pixels. */
    private float endX;

    /** Y destination of this point, in pixels. */
    private float endY;

    /** Speed factor of scaling. */
    private float appearSpeed = 0.1f;

    /** The current {@link Phase}. */
    private Phase phase = Phase.IS_APPEARING;

    /** The repeats value beyond which the object should remove itself. */
    private int repeats;

    /** The phases of this hand's animation. */
    public enum Phase {
        IS_APPEARING, IS_MOVING_TO, IS_MOVING_FROM
    }

    /**
     * Creating an object of this class.
     * 
     * @param fromX the x value from which the object should originate
     * @param fromY the y value from which the object should originate
     * @param toX the x value to which the object should point
     * @param toY the y value to which the object should point
     * @param speed fixed speed to reach the point
     * @param repeats the repeats value (how many times) the hand should move before
     *            removing itself from its parent
     */
    public HandSwipe(float fromX, float fromY, float toX, float toY,
                     float speed, int repeats) {
        super(fromX, fromY, "gfx/loading/loading", "hand");
        // The path uses the sprite's size, so it must be computed after super has set the sprite.
        setPath(fromX, fromY, toX, toY);
        setSpeed(speed, speed);
        bounce(toX, toY);
        // The origin is the top centre, so scaling and rotation pivot there.
        setOrigin(Align.center | Align.top);
        setTouchable(Touchable.disabled);
        this.repeats = repeats;
        // Reset runs after setPath, so the start position it uses is already shifted.
        reset();
        // Rotation is set last; reset does not change it.
        setRotation(70f);
    }

    /** Calculate the x,y to/from values of this object, from the inputs. */
    private void setPath(float fromX, float fromY, float toX, float toY) {
        // shift values to point exactly at our point of interest
        final float shiftX = -getWidth() * 0.6f;
        // With a width of 100 and a height of 200, the shifts are -60 and -170.
        final float shiftY = -getHeight() * 0.85f;
        startX = fromX + shiftX;
        startY = fromY + shiftY;
        endX = toX + shiftX;
        endY = toY + shiftY;
    }

    /** Reset this object to its default state. */
    private void reset() {
        setPosition(startX, startY);
        setScale(0f);
        setPhase(Phase.IS_APPEARING);
    }

    /**
     * Setting the {@link Phase} of this object.
     * 
     * @param phase the desired value
     */
    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        switch (phase) {
            case IS_APPEARING:
                // The hand scales from 0 toward 0.9 with a step of 1.4 × delta (0.1 × 14).
                if (adjustScale(0.9f, appearSpeed * 14f * delta)) {
                    setPhase(Phase.IS_MOVING_TO);
                }
                break;
            case IS_MOVING_TO:
                // A non-short-circuit & moves both axes every frame, even when one axis has
                // already arrived.
                if (adjustX(endX, speedX * delta)
                    & adjustY(endY, speedY * delta)) {
                    // Each leg uses up one repeat, so repeats=0 removes the hand on its first arrival at
                    // the end, and repeats=1 after it returns to the start.
                    if (--repeats < 0) {
                        remove();
                        // Return after removal so the phase is not changed on a detached actor.
                        return;
                    }
                    setPhase(Phase.IS_MOVING_FROM);
                }
                break;
            case IS_MOVING_FROM:
                // The return leg uses negated speeds.
                if (adjustX(startX, -speedX * delta)
                    & adjustY(startY, -speedY * delta)) {
                    if (--repeats < 0) {
                        remove();
                        return;
                    }
                    setPhase(Phase.IS_MOVING_TO);
                }
                break;
            default:
                break;
        }
    }

}
