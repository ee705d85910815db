/*
 * Builds the kitchen scene, namely background, baby, food shelf, napkin box and back button, and
 * places the hand hint that shows what to drag next. Food listeners set the public interacting
 * flag while a food is held and clear the hint on touch; the baby calls showNextHint after its
 * desire or waiting animation ends. baby, tray and interacting are public because the other
 * kitchen classes read and write them directly.
 */
package app.kitchen;

import game.widgets.BaseScreen;
import game.widgets.ScreenScale;
import game.widgets.MinWidthSprite;
import game.widgets.TwoStateButton;
import app.hand.HandRepeat;
import com.ElteTec.babycare.BabyCareGame;

public class KitchenScreen extends BaseScreen {

    public Baby baby;

    private HandRepeat hintMark;

    public KitchenShelf tray;

    private NapkinBox napkinBox;

    public boolean interacting;

    public KitchenScreen() {
        buildChildren();
        onInit();
    }

    private void buildChildren() {
        addActor(new MinWidthSprite(
                ScreenScale.percentOfWidth(0.5f),
                ScreenScale.percentOfHeight(0.5f),
                "gfx/kitchen/kitchen",
                "back"));

        // The baby must exist before the napkin box is built, since NapkinBox's constructor reads
        // screen.baby.
        addActor(baby = new Baby(this));

        addActor(tray = new KitchenShelf(
                this,
                ScreenScale.percentOfWidth(0.22f),
                ScreenScale.scaledPixels(450f)));

        addActor(napkinBox = new NapkinBox(
                ScreenScale.percentOfWidth(0.85f),
                ScreenScale.percentOfHeight(0.33f),
                this));

        // Sits 65 scaled pixels in from the left and down from the top; a click returns to the
        // START scene.
        TwoStateButton backButton = new TwoStateButton(
                ScreenScale.scaledPixels(65f),
                ScreenScale.screenHeight - ScreenScale.scaledPixels(65f),
                "gfx/kitchen/kitchen",
                "butbacknotclicked",
                "butbackclicked",
                "sfx/sounds/all_scenes/click_0.ogg") {
            @Override
            protected void onClick() {
                BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.START);
            }
        };
        addActor(backButton);
    }

    public void clearHint() {
        // Does nothing when no hint is shown.
        if (hintMark != null) {
            hintMark.remove();
            hintMark = null;
        }
    }

    // Points the hand from the unfinished food, or else from the first shelf item, to the baby.
    public void showNextHint() {
        // No hint while a food is held; the food's release handler clears interacting again.
        if (interacting) {
            return;
        }

        clearHint();

        FoodActivity lastActivity = tray.currentItem;
        // A current food that is not done gets the hint; one cleared to null or marked done sends
        // the hint to the shelf.
        if (lastActivity != null && !lastActivity.isDone()) {
            addActor(hintMark = new HandRepeat(
                    lastActivity.getAbsoluteCenterX(),
                    lastActivity.getAbsoluteCenterY(),
                    baby.touchArea.getAbsoluteCenterX(),
                    baby.touchArea.getAbsoluteCenterY(),
                    ScreenScale.screenHeight * 0.3f,
                    2, 0f));
        } else {
            DraggableItem nextHintItem = null;
            // Shelf slots can be null; the first non-null one is used, and with none no hint is
            // shown, the old one having been cleared.
            for (DraggableItem drag : tray.items) {
                if (drag != null) {
                    nextHintItem = drag;
                    break;
                }
            }

            if (nextHintItem != null) {
                addActor(hintMark = new HandRepeat(
                        nextHintItem.getAbsoluteCenterX(),
                        nextHintItem.getAbsoluteCenterY(),
                        baby.touchArea.getAbsoluteCenterX(),
                        baby.touchArea.getAbsoluteCenterY(),
                        ScreenScale.screenHeight * 0.7f,
                        2, 0f));
            }
        }
    }

    public void showNapkinHint() {
        // Unlike showNextHint, this ignores interacting.
        clearHint();

        addActor(hintMark = new HandRepeat(
                napkinBox.getAbsoluteCenterX(),
                napkinBox.getAbsoluteCenterY(),
                baby.touchArea.getAbsoluteCenterX(),
                baby.touchArea.getAbsoluteCenterY(),
                ScreenScale.screenHeight * 0.3f,
                2, 0f));
    }
}
