/*
 * Drives the bird as a Spine skeleton with a small state machine. Taps and releases from the
 * screen move the bird out of its two idle states into a jump, a turn, or an end animation. act
 * advances the animation each frame and counts the real time spent in the current state. When that
 * time passes the animation's length, the bird returns to the idle state on the side it ends on.
 * setState restarts the animation and poses the skeleton at once, and draw renders it with the
 * screen's batch.
 */
package app.solvelix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.ElteTec.babycare.BabyCareGame;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import game.widgets.BaseScreen;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import panelcontrol.ControlPanel;

public class AnimatedBird extends ScalableGroup implements Scrollable {

    /**
     * Each constant carries the animation name that setState looks up in the skeleton data, so the
     * strings must match the animations in bird.json.
     */
    public enum BirdState {
        IDLE_LEFT("idle_left"),
        IDLE_RIGHT("idle_right"),
        JUMP_LEFT("jump_left"),
        JUMP_RIGHT("jump_right"),
        LEFT_END("left_end"),
        RIGHT_END("right_end"),
        LEFT_TO_RIGHT("left_to_right"),
        RIGHT_TO_LEFT("right_to_left");

        public final String animName;

        BirdState(String p_name) {
            animName = p_name;
        }
    }


    protected BirdState state;
    protected SkeletonRenderer renderer;
    protected Skeleton skeleton;
    protected AnimationState animPlayer;
    /**
     * Real seconds spent in the current state, reset to 0 by setState and increased by
     * advanceJump.
     */
    protected float stateTime;
    /**
     * Length in seconds of the current animation, read from the skeleton data in setState.
     */
    protected float jumpDuration;
    private BaseScreen screen;

    public AnimatedBird(BaseScreen group, ControlPanel gameProgress, float scale) {
        super();
        renderer = new SkeletonRenderer();
        screen = group;
        SkeletonJson skeletonLoader = new SkeletonJson(BabyCareGame.getAssets().getAtlas("gfx/tree_jump/bird.atlas"));
        // Loader scale is pixelScale times the constructor scale, so skeleton coordinates come out
        // in screen pixels.
        skeletonLoader.setScale(ScreenScale.pixelScale * scale);
        SkeletonData skeletonData = skeletonLoader.readSkeletonData(Gdx.files.internal("gfx/tree_jump/bird.json"));
        skeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        animPlayer = new AnimationState(stateData);
        // The skeleton is placed at fixed screen coordinates, 50% of the width and 15% of the
        // height, and not relative to this group.
        skeleton.setPosition(ScreenScale.percentOfWidth(0.5f), ScreenScale.percentOfHeight(0.15f));
        setState(BirdState.IDLE_LEFT, true);
    }

    @Override
    public void scrollUp(float delta) {

    }

    /**
     * Taps are handled only in the two idle states. A tap on the side the bird already faces
     * starts a jump, and a tap on the other side starts a turn. During any other state next stays
     * null and the tap is ignored.
     */
    @Override
    public void onTap(int interval, SolveLixScreen.ClickType click) {
        BirdState next = null;

        switch (click) {
            case LEFT_CLICK:
                if (state == BirdState.IDLE_LEFT)
                    next = BirdState.JUMP_LEFT;
                else if (state == BirdState.IDLE_RIGHT)
                    next = BirdState.RIGHT_TO_LEFT;
                break;
            case RIGHT_CLICK:
                if (state == BirdState.IDLE_LEFT)
                    next = BirdState.LEFT_TO_RIGHT;
                else if (state == BirdState.IDLE_RIGHT)
                    next = BirdState.JUMP_RIGHT;
                break;
        }

        if (next != null)
            setState(next, false);
    }

    public void setState(BirdState next, boolean loop) {
        // A null state or the current state is ignored, so act can call this every frame without
        // restarting the animation.
        if (next == null || state == next) return;
        // The skeleton is reset to its setup pose first, so bones keyed by the previous animation
        // do not keep their values.
        skeleton.setToSetupPose();
        animPlayer.setAnimation(0, next.animName, loop);

        state = next;
        stateTime = 0;
        jumpDuration = skeleton.getData().findAnimation(state.animName).getDuration();

        // A zero-length update and apply pose the skeleton now, so the next draw shows the new
        // animation and not the old pose.
        animPlayer.update(0.0f);
        animPlayer.apply(skeleton);
        skeleton.updateWorldTransform();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The animation plays 1.25 times faster than real time, while advanceJump counts raw
        // delta. For a 1.0 s animation the clip ends after 0.8 s of real time but the state
        // switches at 1.0 s.
        float animDelta = delta / 0.8f;
        BirdState next = null;

        animPlayer.update(animDelta);
        animPlayer.apply(skeleton);
        skeleton.updateWorldTransform();

        // Left-ending states return to IDLE_LEFT and right-ending states to IDLE_RIGHT. While
        // idle, next stays null and the setState call below does nothing.
        if (state == BirdState.JUMP_LEFT || state == BirdState.RIGHT_TO_LEFT || state == BirdState.LEFT_END) {
            if (advanceJump(delta))
                next = BirdState.IDLE_LEFT;
        } else if (state == BirdState.JUMP_RIGHT || state == BirdState.LEFT_TO_RIGHT || state == BirdState.RIGHT_END) {
            if (advanceJump(delta))
                next = BirdState.IDLE_RIGHT;
        }
        setState(next, true);
    }

    @Override
    public void scrollDown(float delta) {

    }

    /**
     * A release in an idle state plays that side's end animation, which act later turns back into
     * the same idle state.
     */
    @Override
    public void onRelease(int interval, SolveLixScreen.ClickType click) {
        BirdState next = null;

        if (state == BirdState.IDLE_LEFT)
            next = BirdState.LEFT_END;
        else if (state == BirdState.IDLE_RIGHT)
            next = BirdState.RIGHT_END;

        if (next != null)
            setState(next, true);
    }

    /**
     * Returns true once the time in this state reaches the animation length.
     */
    public boolean advanceJump(float delta) {
        stateTime += delta;
        return stateTime >= jumpDuration;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The skeleton is rendered with the screen's batch, not the batch argument.
        renderer.draw(screen.getBatch(), skeleton);
    }
}
