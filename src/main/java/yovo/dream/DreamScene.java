/*
 * Plays one of three looping Spine skeleton animations, chosen by DreamType, inside a scalable
 * group. The constructor loads the skeleton data with the shared dream atlas at the screen pixel
 * scale and starts the loop on track 0. Each frame, act advances the animation state and poses the
 * skeleton. draw then renders it with the screen's batch rather than the batch it receives.
 */
package yovo.dream;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.widgets.BaseScreen;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

public class DreamScene extends ScalableGroup
{

    public enum DreamType {
        FIRST,
        SECOND,
        THIRD
    }

    protected TextureAtlas atlas;
    protected SkeletonRenderer renderer;

    protected Skeleton skeleton;
    protected AnimationState animationState;
    /**
     * Its batch is used to render the skeleton in place of the batch passed to draw.
     */
    private BaseScreen stage;

    public DreamScene(BaseScreen stage, DreamType type) {
        this.atlas = BabyCareGame.getAssets().getAtlas("gfx/dream/atlas.atlas");
        this.renderer = new SkeletonRenderer();
        this.stage = stage;


        String pathSkeletonData = null;
        String animationName = null;
        SkeletonJson loaderData = new SkeletonJson(atlas);
        // The scale is set before reading so that bone positions and attachment sizes in the
        // loaded data match the screen's pixel scale.
        loaderData.setScale(ScreenScale.pixelScale);

        // Each type maps to its own JSON file and animation name. The name must exist in that
        // file, or setAnimation throws.
        switch(type) {
            case FIRST:
                pathSkeletonData = "gfx/dream/dream1.json";
                animationName = "dream_1";
                break;

            case SECOND:
                pathSkeletonData = "gfx/dream/dream2.json";
                animationName = "dream_2";
                break;

            case THIRD:
                pathSkeletonData = "gfx/dream/dream3.json";
                animationName = "dream_3";
                break;
        }

        SkeletonData data = loaderData.readSkeletonData(Gdx.files.internal(pathSkeletonData));

        skeleton = new Skeleton(data);
        animationState = new AnimationState(new AnimationStateData(data));


        // The skeleton has its own position apart from the group's: both sit at 40% of the width,
        // but the skeleton is at 0.82 of the height and the group at 0.6.
        skeleton.setPosition(ScreenScale.percentOfWidth(0.4f), ScreenScale.percentOfHeight(0.82f));
        setPosition(ScreenScale.percentOfWidth(0.4f), ScreenScale.percentOfHeight(0.6f));

        // Track 0 with looping on, so the animation repeats until the scene is removed.
        animationState.setAnimation(0, animationName, true);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Order matters: the state advances by delta, then applies its pose to the skeleton, and
        // only then are world transforms computed for drawing.
        animationState.update(delta);
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // In premultiplied mode the renderer changes the batch's blend function while drawing,
        // which is why the blend function is reset right afterwards.
        renderer.setPremultipliedAlpha(true);
        renderer.draw(stage.getBatch(), skeleton);
        /* Restore regular alpha blending after the premultiplied draw */
        stage.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
