/*
 * Builds the main menu: it starts menu music at volume 0.55, then adds a background and three
 * buttons that exit the app, request the START scene, or open the store on Android.
 */
package app.menu;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.Gdx;

import game.widgets.BaseScreen;
import game.widgets.MinWidthSprite;
import game.widgets.PressableButton;
import game.widgets.ScreenScale;
import game.widgets.TwoStateButton;

public class MenuStage extends BaseScreen {

    public MenuStage() {
        BabyCareGame.getMusic().playMusic("sfx/music/menu.ogg", 0.55f);
        buildButtons();
        onInit();
    }

    private void buildButtons() {
        addActor(new MinWidthSprite(
                ScreenScale.percentOfWidth(0.5f),
                ScreenScale.percentOfHeight(0.5f),
                "gfx/menu/menu",
                "back"));

        // Placed 65 scaled pixels in from the left and down from the top, because y is measured up
        // from the bottom of the screen.
        addActor(new TwoStateButton(
                ScreenScale.scaledPixels(65f),
                ScreenScale.screenHeight - ScreenScale.scaledPixels(65f),
                "gfx/menu/menu", "butexitnotclicked",
                "butexitclicked", "sfx/sounds/all_scenes/click_0.ogg") {
            @Override
            protected void onClick() {
                Gdx.app.exit();
            }
        });

        addActor(new TwoStateButton(
                ScreenScale.percentOfWidth(0.5f),
                ScreenScale.percentOfHeight(0.5f),
                "gfx/menu/menu", "butplaynotclicked",
                "butplayclicked", "sfx/sounds/all_scenes/click_0.ogg") {
            @Override
            protected void onClick() {
                BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.START);
            }
        });

        // The rate button sits at 87 percent of the width and 40 percent of the height, to the
        // right of the centred play button.
        addActor(new PressableButton(
                ScreenScale.percentOfWidth(0.87f),
                ScreenScale.percentOfHeight(0.4f),
                "gfx/menu/menu", "butrate", "sfx/sounds/all_scenes/click_0.ogg") {
            @Override
            protected void onClick() {
                // Only the Android case acts, so on any other platform this handler does nothing.
                switch (Gdx.app.getType()) {
                    case Android: {
                        BabyCareGame.getPlatform().openStore();
                    }
                }
            }
        });
    }

}
