/*
 * Builds a cloud from three FloatingSprite parts at scaled offsets, the last drawing a second
 * region over the first, and grows the whole group from scale 0 toward targetScale in act.
 */
package scene.actor;

import com.ElteTec.babycare.BabyCareGame;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class Cloud extends ScalableGroup {

    private CloudState state;

    protected float targetScale;

    public Cloud(float x, float y) {
        // Default target scale is 0.9.
        this(x, y, 0.9f);
    }

    public Cloud(float x, float y, float targetScale) {
        this.targetScale = targetScale;

        addActor(new FloatingSprite(
                0,
                0,
                BabyCareGame.getAssets().findRegion("gfx/game_cloud/game_cloud", "cloud0")
        ));

        addActor(new FloatingSprite(
                ScreenScale.scaledPixels(35),
                ScreenScale.scaledPixels(25),
                BabyCareGame.getAssets().findRegion("gfx/game_cloud/game_cloud", "cloud1")
        ));

        addActor(new FloatingSprite(
                ScreenScale.scaledPixels(188),
                ScreenScale.scaledPixels(145),
                BabyCareGame.getAssets().findRegion("gfx/game_cloud/game_cloud", "cloud2"),
                BabyCareGame.getAssets().findRegion("gfx/game_cloud/game_cloud", "desire2")
        ));

        // Starts at scale 0, so the cloud is invisible until act grows it.
        setScale(0);
        setPosition(x, y);

        setState(CloudState.IS_APPEARING);
    }

    public void setState(CloudState state) {
        this.state = state;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        switch (state) {
            case IS_APPEARING:
                // The rate passed is twice delta. Once adjustScale reports true, the state moves
                // to IS_DISSAPPEARING, which act leaves untouched, so the cloud keeps its reached
                // scale.
                if (adjustScale(targetScale, delta * 2)) {
                    setState(CloudState.IS_DISSAPPEARING);
                }
                break;
            default:
                break;
        }
    }

    public enum CloudState {
        IS_APPEARING, VISIBLE, IS_DISSAPPEARING
    }

}
