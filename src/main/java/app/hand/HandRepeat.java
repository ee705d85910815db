package app.hand;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import game.widgets.SpriteActor;

/**
 * A hand moving from one point to another, starting over from the first point
 * a given number of times.
 * 
 */
public class HandRepeat extends SpriteActor {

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
        IS_APPEARING, IS_MOVING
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
     * @param rotation hand's rotation in degrees
     */
    public HandRepeat(float fromX, float fromY, float toX, float toY,
                      float speed, int repeats, float rotation) {
        super(fromX, fromY, "gfx/loading/loading", "hand");
        setPath(fromX, fromY, toX, toY);
        setSpeed(speed, speed);
        bounce(toX, toY);
        setOrigin(Align.center | Align.top);
        setTouchable(Touchable.disabled);
        this.repeats = repeats;
        setRotation(rotation);
        reset();
    }

    /** Calculate the x,y to/from values of this object, from the inputs. */
    private void setPath(float fromX, float fromY, float toX, float toY) {
        // shift values to point exactly at our point of interest
        final float shiftX = -getWidth() * 0.6f;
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
                // The hand grows to 0.9 before it moves, with a step of 1.4 × delta.
                if (adjustScale(0.9f, appearSpeed * 14f * delta)) {
                    setPhase(Phase.IS_MOVING);
                }
                break;
            case IS_MOVING:
                // Both axes move each frame because & evaluates both calls.
                if (adjustX(endX, speedX * delta)
                    & adjustY(endY, speedY * delta)) {
                    // Each arrival snaps the hand back to the start at scale 0, so it appears
                    // again before the next move.
                    reset();
                    // The count is decremented after reset. Both repeats=0 and repeats=1 give one trip, and
                    // repeats=2 gives two.
                    if (--repeats <= 0) {
                        remove();
                    }
                }
                break;
            default:
                break;
        }
    }

}
