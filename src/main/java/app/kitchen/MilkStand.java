/*
 * Runs the milk feeding step: dragging the bottle moves the whole MilkStand group, and a release
 * over the baby's touch area plays the drink sound, starts the baby's drink animation, removes the
 * bottle and clears screen.tray.currentItem. A release anywhere else sends the stand back to its
 * home position. screen.interacting is true from touch-down to release.
 */
package app.kitchen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import app.scene.CharacterScene;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import com.ElteTec.babycare.BabyCareGame;

/**
 * Milk activity. A single release over the baby finishes it.
 */
public class MilkStand extends FoodActivity {

    /**
     * Home position the stand returns to after a miss.
     */
    private float startX = ScreenScale.percentOfWidth(0.45f);
    private float startY = ScreenScale.percentOfHeight(0.33f);

    public MilkStand(KitchenScreen screen) {
        setPosition(startX, startY);
        addActor(new Milk(screen));
    }

    private class Milk extends SpriteActor {

        private float grabOffsetX;
        private float grabOffsetY;

        private float prevRight;
        private float prevTop;

        public Milk(KitchenScreen screen) {
            super(0, 0, "gfx/kitchen/kitchen", "milk0");
            addTouchListener(screen);
        }

        private void addTouchListener(KitchenScreen screen) {
            addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    grabOffsetX = x - getWidth() / 2f;
                    grabOffsetY = y - getHeight() / 2f;

                    // Bottle's right and top edges in the stand's coordinates; each drag step is
                    // measured from them and they are refreshed after every move.
                    prevRight = getX() + getWidth();
                    prevTop = getY() + getHeight();

                    screen.clearHint();

                    screen.interacting = true;
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    super.touchDragged(event, x, y, pointer);
                    // Move the whole stand so the bottle follows the finger.
                    float dx = x - prevRight - grabOffsetX;
                    float dy = y - prevTop - grabOffsetY;

                    MilkStand.this.moveBy(dx, dy);

                    prevRight = getX() + getWidth();
                    prevTop = getY() + getHeight();
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // x and y are in the bottle's coordinates; the test below adds its absolute
                    // position to compare with the absolute bounds Baby.isOverTouchArea reads.
                    super.touchUp(event, x, y, pointer, button);

                    // Only a release over the baby feeds the milk; anywhere else the stand goes
                    // back.
                    if (!screen.baby.isOverTouchArea(getAbsoluteX() + x, getAbsoluteY() + y)) {
                        MilkStand.this.setPosition(startX, startY);
                        screen.interacting = false;
                        return;
                    }
                    BabyCareGame.getSfx().stopAndClearSounds();
                    BabyCareGame.getSfx().playSound("sfx/sounds/kitchen/drink_milk.ogg");

                    // Non-looping; when it finishes, Baby.act moves on to the happy-eat animation,
                    // then idle.
                    screen.baby.setState(CharacterScene.AnimState.KITCHEN_DRINK_MILK, false);

                    Milk.this.remove();

                    // With currentItem null, the next hint points from the first shelf item.
                    screen.tray.currentItem = null;
                    screen.interacting = false;
                }
            });
        }
    }
}
