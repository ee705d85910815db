/*
 * Runs the cake feeding step: a fixed plate sprite and a CakeHolder group sit in the stand, and
 * dragging the Cake moves only the holder. A release over the baby's touch area is a bite that
 * raises the baby's mess level and plays the matching messy chew animation; the first two bites
 * send the holder back with the next cake region. The third marks the stand done and removes the
 * cake, after which KitchenScreen.showNextHint points at the shelf instead of this food.
 * screen.interacting is true from touch-down to release.
 */
package app.kitchen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import app.scene.CharacterScene.AnimState;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import com.ElteTec.babycare.BabyCareGame;

/**
 * Cake activity. The plate stays put and only the CakeHolder moves. Three releases over the baby
 * finish the cake and mark the activity done.
 */
public class CakeStand extends FoodActivity {

    public CakeStand(KitchenScreen screen) {

        setPosition(ScreenScale.percentOfWidth(0.45f), ScreenScale.percentOfHeight(0.25f));

        addActor(new SpriteActor(0, 0, "gfx/kitchen/kitchen", "plate"));

        addActor(new CakeHolder(screen));
    }

    public class CakeHolder extends ScalableGroup {

        /**
         * Home offset inside the stand, 3.5% of screen height above its origin, where the holder
         * returns after a miss or a bite.
         */
        private float startX = ScreenScale.percentOfWidth(0.00f);
        private float startY = ScreenScale.percentOfHeight(0.035f);

        public CakeHolder(KitchenScreen screen) {
            setPosition(startX, startY);
            addActor(new Cake(screen));
        }

        private class Cake extends SpriteActor {

            private float grabOffsetX;
            private float grabOffsetY;

            private float prevRight;
            private float prevTop;

            private int eatCount;

            public Cake(KitchenScreen screen) {
                super(0, 0, "gfx/kitchen/kitchen", "cake0");
                addTouchListener(screen);
            }

            private void feedCake(Baby baby) {
                BabyCareGame.getSfx().stopAndClearSounds();

                BabyCareGame.getSfx().playSound("sfx/sounds/kitchen/eat_cake.ogg");

                // Raising the mess first leaves the level at BIT or higher when playByLevel runs,
                // so the null given for NO is never chosen. Example: NO becomes BIT, which plays
                // KITCHEN_CHEW_D1; Baby.act then follows it with happy eat D1 and idle D1.
                baby.increaseMess();

                baby.playByLevel(
                        null,
                        AnimState.KITCHEN_CHEW_D1,
                        AnimState.KITCHEN_CHEW_D2,
                        AnimState.KITCHEN_CHEW_D3);
            }

            private void addTouchListener(KitchenScreen screen) {
                addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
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
                        // Move the holder so the cake follows the finger.
                        float dx = x - prevRight - grabOffsetX;
                        float dy = y - prevTop - grabOffsetY;

                        CakeHolder.this.moveBy(dx, dy);

                        prevRight = getX() + getWidth();
                        prevTop = getY() + getHeight();
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // x and y are in the cake's coordinates; the test below adds the cake's
                        // absolute position to match the absolute bounds Baby.isOverTouchArea
                        // compares.
                        super.touchUp(event, x, y, pointer, button);

                        // Only a release over the baby is a bite; anywhere else the cake goes
                        // back on the plate.
                        if (!screen.baby.isOverTouchArea(getAbsoluteX() + x, getAbsoluteY() + y)) {
                            CakeHolder.this.setPosition(startX, startY);
                            screen.interacting = false;
                            return;
                        }
                        feedCake(screen.baby);

                        eatCount++;
                        // eatCount 1 shows cake1 and 2 shows cake2; at 3 the cake is removed.
                        if (eatCount < 3) {

                            CakeHolder.this.setPosition(startX, startY);
                            Cake.this.setRegionFromAtlas(
                                    "gfx/kitchen/kitchen",
                                    "cake" + eatCount);
                        } else {
                            // tray.currentItem stays set; isDone now returning true is what moves
                            // showNextHint on to the shelf.
                            CakeStand.this.setDone(true);

                            Cake.this.remove();
                        }

                        screen.interacting = false;
                    }
                });
            }
        }
    }
}
