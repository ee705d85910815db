/*
 * Builds the screen shown between scenes: a background, the animated loading character and a
 * progress bar whose drawing loads the requested scene and then opens it.
 */
package app.core;

import com.ElteTec.babycare.BabyCareGame;

import game.widgets.BaseScreen;
import game.widgets.MinWidthSprite;
import game.widgets.ScreenScale;

public class LoadingStage extends BaseScreen {

    private GameLoadingScreen loadingBar;

    public LoadingStage(BabyCareGame.SceneType sceneType) {
        buildStage(sceneType);
        onInit();
    }

    private void buildStage(BabyCareGame.SceneType sceneType) {
        // Actors are drawn in add order, so the background lies under everything, and the bar at
        // 25 percent height sits below the character at 35 percent.
        addActor(new MinWidthSprite(
                ScreenScale.percentOfWidth(0.5f),
                ScreenScale.percentOfHeight(0.5f),
                "gfx/loading/loading",
                "back"));

        addActor(new LoadingActor(this));
        addActor(loadingBar = new GameLoadingScreen(
                ScreenScale.percentOfWidth(0.5f),
                ScreenScale.percentOfHeight(0.25f), sceneType));
    }

}
