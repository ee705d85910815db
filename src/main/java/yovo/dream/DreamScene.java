package yovo.dream;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.widgets.BaseScreen;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

import e.b.a.b_2;
import e.b.a.c_2;
import e.b.a.n_2;
import e.b.a.o_2;
import e.b.a.p_2;
import e.b.a.q_2;

/**
 * Plays one of three dream skeleton animations from the shared dream atlas, chosen by DreamType.
 * It is drawn through the stage's batch after the group's own children.
 */
public class DreamScene extends ScalableGroup
{

    public enum DreamType {
        FIRST,
        SECOND,
        THIRD
    }

    protected TextureAtlas atlas;
    protected q_2 renderer;

    protected n_2 skeleton;
    protected b_2 animationState;
    private BaseScreen stage;

    public DreamScene(BaseScreen stage, DreamType type) {
        this.atlas = BabyCareGame.getAssets().getAtlas("gfx/dream/atlas.atlas");
        this.renderer = new q_2();
        this.stage = stage;


        String pathSkeletonData = null;
        String animationName = null;
        p_2 loaderData = new p_2(atlas);
        loaderData.a(ScreenScale.pixelScale * 1);

        // Every DreamType has a case, so pathSkeletonData and animationName are never null below.
        // A new enum value needs its own case here.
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

        o_2 data = loaderData.a(Gdx.files.internal(pathSkeletonData));

        skeleton = new n_2(data);
        animationState = new b_2(new c_2(data));


        skeleton.a(ScreenScale.percentOfWidth(0.4f), ScreenScale.percentOfHeight(0.82f));
        setPosition(ScreenScale.percentOfWidth(0.4f), ScreenScale.percentOfHeight(0.6f));

        animationState.a(0, animationName, true);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        animationState.a(delta);
        animationState.a(skeleton);
        skeleton.i();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Children are drawn first, so the skeleton appears on top of them.
        super.draw(batch, parentAlpha);
        renderer.a(true);
        renderer.a(stage.getBatch(), skeleton);
        /* Restore regular alpha blending after the premultiplied draw */
        stage.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
