/*
 * Runs the porridge meal: a dish the player taps, a porridge sprite that empties in steps and a
 * spoon that follows the finger. Food and spoon ignore touches, so touches reach the dish
 * listener. That listener advances feedCount through feed and shows the spoon. On release it makes
 * the baby eat unless the spoon has been marked used.
 */
package app.kitchen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.scene.CharacterScene.AnimState;
import com.ElteTec.babycare.BabyCareGame;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class PorridgeScene extends FoodActivity {
	private PorridgeFood food;
	private PorridgeSpoon spoon;
	/**
	 * Counts dish touches for the life of the scene; it is never reset.
	 */
	private int feedCount;

	public PorridgeScene(KitchenScreen game) {
		setPosition(ScreenScale.percentOfWidth(0.45f), ScreenScale.percentOfHeight(0.27f));
		addActor(new PorridgeDish(game));
		food = new PorridgeFood();
		addActor(food);
		spoon = new PorridgeSpoon();
		addActor(spoon);
	}

	private class PorridgeFood extends SpriteActor {
		public PorridgeFood() {
			super(0, 0, "gfx/kitchen/kitchen", "porridgefood0");
			setTouchable(Touchable.disabled);
		}

		public void feed() {
			// Touches 1 and 2 show porridgefood1 and porridgefood2, and touch 3 hides the porridge
			// and marks the meal done. Touch 4 onward switches to the used spoon, so only the
			// first three releases make the baby eat.
			feedCount++;
			if (feedCount < 3) {
				setRegionFromAtlas("gfx/kitchen/kitchen", "porridgefood" + feedCount);
			} else if (feedCount < 4) {
				setVisible(false);
				PorridgeScene.this.setDone(true);
			} else {
				spoon.markUsed();
			}
		}
	}

	private class PorridgeDish extends SpriteActor {
		public PorridgeDish(KitchenScreen game) {
			super(0, 0, "gfx/kitchen/kitchen", "porridgedish1");
			addDishListener(game);
		}

		private void eatPorridge(Baby baby) {
			BabyCareGame.getSfx().stopAndClearSounds();
			BabyCareGame.getSfx().playSound("sfx/sounds/kitchen/eat_porridge.ogg");
			// Each spoonful raises the baby's mess level, which makes foods dragged from the shelf
			// return home.
			baby.increaseMess();
			baby.playByLevel(null, AnimState.KITCHEN_CHEW_D1, AnimState.KITCHEN_CHEW_D2, AnimState.KITCHEN_CHEW_D3);
		}

		private void addDishListener(final KitchenScreen game) {
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setRegionFromAtlas("gfx/kitchen/kitchen", "porridgedish0");
					food.feed();
					spoon.showAt(x, y);
					game.clearHint();
					game.interacting = true;
					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					super.touchDragged(event, x, y, pointer);
					spoon.followTouch(x, y);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					if (!spoon.isUsed()) {
						eatPorridge(game.baby);
					}
					setRegionFromAtlas("gfx/kitchen/kitchen", "porridgedish1");
					spoon.hide();
					game.interacting = false;
				}
			});
		}
	}

	private class PorridgeSpoon extends SpriteActor {
		private boolean used;

		public PorridgeSpoon() {
			super(0, 0, "gfx/kitchen/kitchen", "porridgespoon0");
			setTouchable(Touchable.disabled);
			hide();
		}

		public boolean isUsed() {
			return used;
		}

		public void markUsed() {
			used = true;
			setRegionFromAtlas("gfx/kitchen/kitchen", "porridgespoon1");
		}

		public void hide() {
			setVisible(false);
		}

		public void followTouch(float x, float y) {
			// Draws the spoon 1.4 of its widths left of the touch and 1.5 of its heights below it,
			// the same offset showAt uses.
			setPosition(x - getWidth() * 1.4f, y - getHeight() * 1.5f);
		}

		public void showAt(float x, float y) {
			setPosition(x - getWidth() * 1.4f, y - getHeight() * 1.5f);
			setVisible(true);
		}
	}
}
