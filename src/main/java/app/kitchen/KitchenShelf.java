/*
 * Builds the kitchen tray with four draggable foods (cake, apples, milk, porridge), each placed at
 * a fraction of the tray sprite's size. Releasing a food while the baby is clean replaces whatever
 * meal is on screen with that food's activity and takes the food off the tray. Releasing it while
 * the baby is messy sends it back home. All four foods share currentItem, so only one meal
 * activity is shown at a time.
 */
package app.kitchen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.ElteTec.babycare.BabyCareGame;
import game.widgets.ScalableGroup;
import game.widgets.SpriteActor;

public class KitchenShelf extends ScalableGroup {
	public KitchenScreen parent;
	public DraggableItem[] items;
	/**
	 * Null until the first food is released while the baby is clean.
	 */
	public FoodActivity currentItem;

	public KitchenShelf(final KitchenScreen game, float x, float y) {
		this.parent = game;
		items = new DraggableItem[4];
		buildShelf(game.baby);
		setPosition(x, y);
	}

	private void buildShelf(final Baby baby) {
		Actor traySprite;
		// The tray is added first so the foods added after it draw on top; its size is the basis
		// for every food offset.
		addActor(traySprite = new SpriteActor(0, 0, "gfx/kitchen/kitchen", "tray"));
		items[0] = new DraggableItem(parent, traySprite.getWidth() * -0.3f, traySprite.getHeight() * 0.05f, "gfx/kitchen/kitchen", "cake") {
			@Override
			protected void onRelease() {
				BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/click_0.ogg");
				// The release position is not checked: any release while the baby is clean starts
				// the meal.
				if (parent.baby.getMessLevel() == Baby.MessLevel.NO) {
					if (currentItem != null) {
						currentItem.remove();
					}
					currentItem = new CakeStand(parent);
					Group g = KitchenShelf.this.getParent();
					// Inserting before the shelf in the shelf's parent group draws the meal
					// beneath the tray.
					g.addActorBefore(KitchenShelf.this, currentItem);
					this.remove();
					// Once this food has been served its slot stays null.
					items[0] = null;
				} else {
					returnHome();
				}
			}
		};
		addActor(items[0]);

		items[1] = new DraggableItem(parent, traySprite.getWidth() * -0.04f, traySprite.getHeight() * 0.43f, "gfx/kitchen/kitchen", "apple0") {
			@Override
			protected void onRelease() {
				BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/click_0.ogg");
				if (parent.baby.getMessLevel() == Baby.MessLevel.NO) {
					if (currentItem != null) {
						currentItem.remove();
					}
					currentItem = new AppleBowl(parent);
					Group g = KitchenShelf.this.getParent();
					g.addActorBefore(KitchenShelf.this, currentItem);
					this.remove();
					items[1] = null;
				} else {
					returnHome();
				}
			}
		};
		addActor(items[1]);

		items[2] = new DraggableItem(parent, traySprite.getWidth() * 0.3f, traySprite.getHeight() * 0.22f, "gfx/kitchen/kitchen", "milk0") {
			@Override
			protected void onRelease() {
				BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/click_0.ogg");
				if (parent.baby.getMessLevel() == Baby.MessLevel.NO) {
					if (currentItem != null) {
						currentItem.remove();
					}
					currentItem = new MilkStand(parent);
					Group g = KitchenShelf.this.getParent();
					g.addActorBefore(KitchenShelf.this, currentItem);
					this.remove();
					items[2] = null;
				} else {
					returnHome();
				}
			}
		};
		addActor(items[2]);

		items[3] = new DraggableItem(parent, traySprite.getWidth() * 0.05f, traySprite.getHeight() * -0.27f, "gfx/kitchen/kitchen", "porridge") {
			@Override
			protected void onRelease() {
				BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/click_0.ogg");
				if (parent.baby.getMessLevel() == Baby.MessLevel.NO) {
					if (currentItem != null) {
						currentItem.remove();
					}
					currentItem = new PorridgeScene(parent);
					Group g = KitchenShelf.this.getParent();
					g.addActorBefore(KitchenShelf.this, currentItem);
					this.remove();
					items[3] = null;
				} else {
					returnHome();
				}
			}
		};
		addActor(items[3]);
	}
}
