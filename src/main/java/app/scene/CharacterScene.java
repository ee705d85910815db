/*
 * Wraps a Spine skeleton as a Scene2D group. It loads skeleton data through the game's asset
 * manager and plays clips on track 0 of an AnimationState. Each act advances, applies and poses
 * the skeleton, and draw renders it with premultiplied alpha on the screen's batch. setState
 * switches clips and sets stateDuration from the clip's length. Subclasses call hasStateFinished
 * once per frame to learn when a clip has run for one full duration.
 */
package app.scene;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;

import com.ElteTec.babycare.BabyCareGame;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import game.widgets.BaseScreen;
import game.widgets.ScalableGroup;
import scene.actor.Cloud;

public class CharacterScene extends ScalableGroup {
    protected SkeletonRenderer renderer;
    protected Skeleton skeleton;
    protected AnimationState player;
    /**
     * Reset to zero by every clip change.
     */
    protected int runCount;
    protected AnimState currentState;

    /**
     * Each animName has to exist in the skeleton that plays it. Several rooms share names such as
     * "waiting", but setState compares enum constants, so switching from START_WAITING to
     * GAME_ROOM_WAITING still restarts the clip.
     */
    public enum AnimState {
        LOADING_LOADING("loading"),

        START_WAITING("waiting"),
        START_LEG_LEFT("leg_left"),
        START_LEG_RIGHT("leg_right"),
        START_IDLE("idle"),
        START_HEAD("head"),
        START_HAND_LEFT("hand_left"),
        START_HAND_RIGHT("hand_right"),
        START_DESIRE("desire"),
        START_BOW ("bow"),
        START_BODY_HAPPY("body_happy"),

        KITCHEN_DESIRE("desire_kitchen"),
        KITCHEN_WAITING_EAT("waiting_eat"),
        KITCHEN_DRINK_MILK("drink_milk"),
        KITCHEN_IDLE("idle_kitchen"),
        KITCHEN_CHEW("chew"),
        KITCHEN_HAPPY_EAT("happy_eat"),
        KITCHEN_IDLE_D1("idle_kitchen_d1"),
        KITCHEN_CHEW_D1("chew_d1"),
        KITCHEN_HAPPY_EAT_D1("happy_eat_d1"),
        KITCHEN_IDLE_D2("idle_kitchen_d2"),
        KITCHEN_CHEW_D2("chew_d2"),
        KITCHEN_HAPPY_EAT_D2("happy_eat_d2"),
        KITCHEN_IDLE_D3("idle_kitchen_d3"),
        KITCHEN_CHEW_D3("chew_d3"),
        KITCHEN_HAPPY_EAT_D3("happy_eat_d3"),
        KITCHEN_CLEAN_3("clean_3"),
        KITCHEN_CLEAN_2("clean_2"),
        KITCHEN_CLEAN_1("clean_1"),
        KITCHEN_CLEAN_0("clean_0"),
        KITCHEN_HAPPY("happy_kitchen"),

        GAME_ROOM_WAITING("waiting"),
        GAME_ROOM_LEG_LEFT("leg_left"),
        GAME_ROOM_LEG_RIGHT("leg_right"),
        GAME_ROOM_IDLE("idle"),
        GAME_ROOM_HEAD("head"),
        GAME_ROOM_HAND_LEFT("hand_left"),
        GAME_ROOM_HAND_RIGHT("hand_right"),
        GAME_ROOM_DESIRE("desire"),
        GAME_ROOM_BOW ("bow"),
        GAME_ROOM_BODY_HAPPY("body_happy"),
        GAME_ROOM_RATTLE("rattle"),
        GAME_ROOM_DRUM("drum"),
        GAME_ROOM_BALL("ball"),
        GAME_ROOM_HAPPY("gameroom_happy"),
        GAME_ROOM_HAPPY_BOX("happy_box"),

        BEDROOM_WANTS_TO_SLEEP("wants_to_sleep"),
        BEDROOM_WAKE("wake"),
        BEDROOM_SLEEP("sleep"),
        BEDROOM_IDLE_SLEEP("idle_sleep"),
        BEDROOM_FALLS_ASLEEP_1("falls_asleep_1"),
        BEDROOM_FALLS_ASLEEP_2("falls_asleep_2"),
        BEDROOM_COLD("cold"),
        BEDROOM_COLD_START("cold_start"),
        BEDROOM_COLD_END("cold_end"),
        BEDROOM_IDLE_WAKE_UP("idle_sleep2"),

        BATHROOM_DESIRE("desire_bathroom"),
        BATHROOM_HAPPY("happy_bathroom"),
        BATHROOM_LATHER("lather"),
        BATHROOM_WAITING("waiting_bathroom"),
        BATHROOM_PISTOL("pistol"),
        BATHROOM_IDLE("idle_bathroom"),
        BATHROOM_SHIP("ship");

        public final String animName;

        AnimState(String animName) {
            this.animName = animName;
        }
    }

    /**
     * elapsed is the time since the last clip change, and stateDuration is that clip's length;
     * hasStateFinished compares the two.
     */
    protected float elapsed;
    protected float stateDuration;
    /**
     * Any effect attached to the current clip is removed on the next clip change.
     */
    protected Cloud effect;

    private BaseScreen game;

    public CharacterScene(BaseScreen game, String dataPath) {
        this(game, dataPath, 1);
    }

    public CharacterScene(BaseScreen game, String dataPath, float scale) {
        this.game = game;

        renderer = new SkeletonRenderer();
        SkeletonData data = BabyCareGame.getAssets().getSkeleton(dataPath);
        skeleton = new Skeleton(data);
        player = new AnimationState(new AnimationStateData(data));
    }

    public void setState(AnimState state, boolean loop) {
        // Ignoring a request for the clip already playing stops a looped clip from restarting.
        if (state == null || currentState == state) return;

        // Returning to the setup pose first clears bone values the old clip keyed but the new one
        // does not.
        skeleton.setToSetupPose();
        player.setAnimation(0, state.animName, loop);

        currentState = state;
        elapsed = 0;
        // For a clip 1.5 s long, hasStateFinished returns true once 1.5 s of deltas have built up.
        stateDuration = skeleton.getData().findAnimation(currentState.animName).getDuration();
        if (effect != null) {
            effect.remove();
            effect = null;
        }

        // Posing straight away makes the very next draw show the new clip's first frame instead of
        // the old pose.
        player.update(0);
        player.apply(skeleton);
        skeleton.updateWorldTransform();
        runCount = 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        player.update(delta);
        player.apply(skeleton);
        skeleton.updateWorldTransform();
    }

    /**
     * Adds delta as a side effect, so it has to be called once per frame. Looped clips also report
     * finished after one full duration.
     */
    public boolean hasStateFinished(float delta) {
        elapsed += delta;
        return elapsed >= stateDuration;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The skeleton is drawn after the group's children, so it appears over them.
        super.draw(batch, parentAlpha);

        renderer.setPremultipliedAlpha(true);
        renderer.draw(game.getBatch(), skeleton);
        // The blend function is restored after the skeleton render so that actors drawn later use
        // ordinary alpha blending.
        game.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

    public AnimState getState() {
        return currentState;
    }
}
