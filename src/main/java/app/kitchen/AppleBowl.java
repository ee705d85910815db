/*
 * Runs the apple feeding step: the AppleBowl group holds one Apple sprite whose touch listener
 * drags the whole bowl, and a release over the baby's touch area counts as a bite. Each bite plays
 * a sound, starts the baby's chew animation and swaps the apple's atlas region. The third bite
 * removes the apple and clears screen.tray.currentItem. screen.interacting is true from touch-down
 * to release.
 */
package app.kitchen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import app.scene.CharacterScene.AnimState;
import com.ElteTec.babycare.BabyCareGame;

/**
 * Apple activity. Each release of the apple over the baby counts as a bite. Three bites remove it
 * and clear the tray's current item.
 */
public class AppleBowl extends FoodActivity {

    /**
     * Home position, as screen fractions, that the bowl returns to after a miss and after each of
     * the first two bites.
     */
    private float startX = ScreenScale.percentOfWidth(0.45f);
    private float startY = ScreenScale.percentOfHeight(0.29f);

    public AppleBowl(KitchenScreen screen) {
        setPosition(startX, startY);
        addActor(new Apple(screen));
    }

    private class Apple extends SpriteActor {

        private float grabOffsetX;
        private float grabOffsetY;

        /**
         * Right and top edges of the apple in the bowl's coordinates, taken at touch-down and
         * again after every drag step; the next step's delta is measured from them.
         */
        private float prevRight;
        private float prevTop;

        private int eatCount;

        public Apple(KitchenScreen screen) {
            super(0, 0, "gfx/kitchen/kitchen", "apple0");
            addTouchListener(screen);
        }

        private void addTouchListener(KitchenScreen screen) {
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Offset of the touch from the apple's centre, in the apple's own coordinates,
                    // kept for the whole drag.
                    grabOffsetX = x - getWidth() / 2f;
                    grabOffsetY = y - getHeight() / 2f;

                    prevRight = getX() + getWidth();
                    prevTop = getY() + getHeight();

                    screen.clearHint();

                    screen.interacting = true;

                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    super.touchDragged(event, x, y, pointer);
                    // Move the whole bowl so the apple follows the finger.
                    float dx = x - prevRight - grabOffsetX;
                    float dy = y - prevTop - grabOffsetY;

                    AppleBowl.this.moveBy(dx, dy);

                    prevRight = getX() + getWidth();
                    prevTop = getY() + getHeight();
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // x and y are in the apple's coordinates; the test below adds the apple's
                    // absolute position to compare them with the absolute bounds
                    // Baby.isOverTouchArea reads.
                    super.touchUp(event, x, y, pointer, button);

                    // Only a release over the baby is a bite; anywhere else the bowl goes back.
                    if (!screen.baby.isOverTouchArea(getAbsoluteX() + x, getAbsoluteY() + y)) {
                        AppleBowl.this.setPosition(startX, startY);
                        screen.interacting = false;
                        return;
                    }
                    BabyCareGame.getSfx().stopAndClearSounds();
                    BabyCareGame.getSfx().playSound("sfx/sounds/kitchen/eat_apple.ogg");

                    // Non-looping chew; when it finishes, Baby.act plays the happy-eat sound and
                    // animation, then returns to idle.
                    screen.baby.setState(AnimState.KITCHEN_CHEW, false);

                    // The regions run apple0 to apple2: the first bite shows apple1, the second
                    // apple2, the third removes the apple.
                    eatCount++;
                    // Example: the second bite makes eatCount 2, so the bowl goes home showing
                    // apple2; the third makes it 3 and takes the else branch.
                    if (eatCount < 3) {
                        AppleBowl.this.setPosition(startX, startY);
                        Apple.this.setRegionKeepCenter(
                                BabyCareGame.getAssets().getAtlas("gfx/kitchen/kitchen")
                                .findRegion("apple" + eatCount));
                    } else {
                        Apple.this.remove();
                        // With currentItem null, KitchenScreen.showNextHint points from the first
                        // shelf item instead of this food.
                        screen.tray.currentItem = null;
                    }

                    screen.interacting = false;
                }
            });
        }
    }
}
