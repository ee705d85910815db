/*
 * Runs a bubble through a small state machine: it grows from half scale while drifting upward,
 * then keeps flying, and is removed once above the top of the screen. A tap at any time switches
 * it to a three-frame pop animation, after which it removes itself. act moves or animates
 * according to the current state and applies the next state at the end of the frame.
 */
package app.bathroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import com.ElteTec.babycare.BabyCareGame;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import game.widgets.SpriteAnimator;

public class BubbleSprite extends SpriteActor {

    private SpriteAnimator popAnimation;
    private BubbleState state;
    /**
     * The scale the growing phase aims for before the bubble switches to flying.
     */
    private float targetScale = 1f;

    private float driftX;
    private float riseSpeed;

    public enum BubbleState {
        IS_SCALING, IS_FLYING, IS_POPED, IS_REMOVED
    }

    public BubbleSprite(float x, float y, String textureId, String regionId) {
        super(x, y, textureId, regionId);

        createPopAnimation();
        randomizeMotion();
        setScale(0.5f);
        addListeners();
        setState(BubbleState.IS_SCALING);
    }

    private void setState(BubbleState state) {
        this.state = state;
    }

    private void addListeners() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BabyCareGame.getSfx().playSound("sfx/sounds/bath/bubble_pop.ogg");
                setState(BubbleState.IS_POPED);
                return true;
            }
        });
    }

    private void createPopAnimation() {
        // Each pop frame is then keyed at 0, 0.05 and 0.1.
        popAnimation = new SpriteAnimator(this, 0.15f, 1f, 1);

        for (int i = 0; i < 3; i++) {
            popAnimation.addRegionKey(i * 0.15f / 3f,
                    BabyCareGame.getAssets().findRegion("gfx/bathroom/bathroom", "bubblepop" + i));
        }
    }

    private void randomizeMotion() {
        driftX = ScreenScale.randomFloat(ScreenScale.screenHeight * 0.07f);
        // The size of the drift is random and its sign comes from the parity of randomInt, so
        // bubbles lean left or right.
        driftX = (ScreenScale.randomInt(3) % 2 == 0 ? 1 : -1) * driftX;
        // The rise rate is 10% of the screen height per second; on a 720-pixel-high screen that is
        // 72 px/s, about 10 s from the bottom to the top.
        riseSpeed = ScreenScale.screenHeight * 0.1f;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        BubbleState nextState;

        switch (state) {
            case IS_FLYING:
                moveBy(driftX * delta, riseSpeed * delta);
                // getY is the bubble's bottom edge, so it is removed only once it has fully left
                // the top of the screen.
                if (getY() > ScreenScale.screenHeight) {
                    nextState = BubbleState.IS_REMOVED;
                    break;
                }
                return;
            case IS_SCALING:
                moveBy(driftX * delta, riseSpeed * delta);
                // If the target scale is reached in this same frame, FLYING set below overrides
                // this removal, and the flying branch removes the bubble on a later frame.
                if (getY() > ScreenScale.screenHeight) setState(BubbleState.IS_REMOVED);
                // If adjustScale moves by the full step each frame, growing from 0.5 to 1 takes
                // about 1.25 s.
                if (adjustScale(targetScale, delta * 0.4f)) {
                    nextState = BubbleState.IS_FLYING;
                    break;
                }
                return;
            case IS_POPED:
                // A false result from update means the pop has ended, so the bubble is queued for
                // removal.
                if (!popAnimation.update(delta)) {
                    nextState = BubbleState.IS_REMOVED;
                    break;
                }
                return;
            case IS_REMOVED: {
                // The bubble is detached one frame after the state changes to removed.
                remove();
                return;
            }
            default: return;
        }

        setState(nextState);
    }
}
