/*
 * Builds the start screen's stage: a background sprite, the baby scene, four room buttons, a home
 * button and a games button. Each button asks BabyCareGame to change to its own SceneType when
 * clicked. Actors are drawn in the order they are added, so the background renders beneath
 * everything else. The baby is added before the buttons, so the hand and cloud it later adds to
 * the same parent draw over all of them.
 */
package app.startscene;

import game.widgets.MinWidthSprite;
import game.widgets.PressableButton;
import game.widgets.ScreenScale;
import game.widgets.TwoStateButton;
import game.widgets.BaseScreen;
import com.ElteTec.babycare.BabyCareGame;
import com.ElteTec.babycare.BabyCareGame.SceneType;

/** The screen which welcome the user and show a baby and some house rooms. */
public class StartScreen extends BaseScreen {

    public StartScreen() {
        super();
        // The stage is fully populated before onInit is called.
        addButtons();
        onInit();
    }

    /** Add all the buttons to this screen (stage). */
    private void addButtons() {
        // Background
        addActor(new MinWidthSprite(ScreenScale.percentOfWidth(0.5f),
                                    ScreenScale.percentOfHeight(0.5f),
                                    "gfx/start/start", "back"));
        // All house rooms
        {
            // Baby
            addActor(new StartBaby(this));
            // Bathroom
            addActor(new TwoStateButton(
                    ScreenScale.percentOfWidth(0.85f),
                    ScreenScale.percentOfHeight(0.67f),
                    "gfx/start/start",
                    "butbathroonnotclicked", "butbathroonclicked",
                    "sfx/sounds/all_scenes/click_0.ogg") {
                @Override
                protected void onClick() {
                    // The click only reports the chosen scene; switching screens is left to
                    // BabyCareGame.notifySceneChanged.
                    BabyCareGame.notifySceneChanged(SceneType.BATHROOM);
                }
            });
            // Bedroom
            addActor(new TwoStateButton(
                    ScreenScale.percentOfWidth(0.8f),
                    ScreenScale.percentOfHeight(0.35f),
                    "gfx/start/start",
                    "butbedroomnotclicked", "butbedroomclicked",
                    "sfx/sounds/all_scenes/click_0.ogg") {
                @Override
                protected void onClick() {
                    BabyCareGame.notifySceneChanged(SceneType.BEDROOM);
                }
            });
            // Game
            addActor(new TwoStateButton(
                    ScreenScale.percentOfWidth(0.2f),
                    ScreenScale.percentOfHeight(0.35f),
                    "gfx/start/start",
                    "butgamenotclicked", "butgameclicked",
                    "sfx/sounds/all_scenes/click_0.ogg") {
                @Override
                protected void onClick() {
                    BabyCareGame.notifySceneChanged(SceneType.GAME_ROOM);
                }
            });
            // Kitchen
            addActor(new TwoStateButton(
                    ScreenScale.percentOfWidth(0.15f),
                    ScreenScale.percentOfHeight(0.67f),
                    "gfx/start/start",
                    "butkitchennotclicked", "butkitchenclicked",
                    "sfx/sounds/all_scenes/click_0.ogg") {
                @Override
                protected void onClick() {
                    BabyCareGame.notifySceneChanged(SceneType.KITCHEN);
                }
            });
        }
        // Home button
        addActor(new TwoStateButton(
                ScreenScale.scaledPixels(65.0f),
                ScreenScale.screenHeight - ScreenScale.scaledPixels(65.0f),
                "gfx/start/start",
                "buthomenotclicked", "buthomeclicked",
                "sfx/sounds/all_scenes/click_0.ogg") {
            // The home button sits 65 scaled pixels in from the left edge and 65 down from the
            // top, and leads back to the menu scene.
            @Override
            protected void onClick() {
                BabyCareGame.notifySceneChanged(SceneType.MENU);
            }
        });
        // Games button (tablet)
        addActor(new PressableButton(ScreenScale.percentOfWidth(0.9f),
                                     ScreenScale.percentOfHeight(0.917f),
                                     "gfx/start/start", "btngames",
                                     "sfx/sounds/all_scenes/click_0.ogg") {
            // Unlike the room and home buttons, this is a PressableButton with a single image, and
            // it opens the tablet game chooser.
            @Override
            protected void onClick() {
                BabyCareGame.notifySceneChanged(SceneType.TABLET_CHOOSE_GAME);
            }
        });
    }

}
