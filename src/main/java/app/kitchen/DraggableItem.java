/*
 * Lets a food sprite be dragged by touch: the group remembers a home position and holds one handle
 * sprite whose listener moves the whole group. Touch down clears the hint, shows the napkin hint
 * when the baby is messy and sets the screen's interacting flag. Touch up calls onRelease and only
 * then clears that flag.
 */
package app.kitchen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import game.widgets.ScalableGroup;
import game.widgets.SpriteActor;

public abstract class DraggableItem extends ScalableGroup {
	private float homeX, homeY;

	public DraggableItem(KitchenScreen game, float homeX, float homeY, String regionAtlas, String regionName) {
		this.homeX = homeX;
		this.homeY = homeY;
		setPosition(homeX, homeY);
		addActor(new DragHandle(game, 0, 0, regionAtlas, regionName));
	}

	public void returnHome() {
		setPosition(homeX, homeY);
	}

	/**
	 * Runs on each touch release of the handle; the shelf's foods either remove themselves or call
	 * returnHome.
	 */
	protected abstract void onRelease();

	private class DragHandle extends SpriteActor {
		private float rightEdgeX, topEdgeY, grabOffsetX, grabOffsetY;

		public DragHandle(KitchenScreen game, float x, float y, String atlasPath, String regionName) {
			super(x, y, atlasPath, regionName);
			addDragListener(game);
		}

		private void addDragListener(final KitchenScreen parent) {
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The grab offset is measured from the handle's centre: on a 100-wide handle
					// touched at x=70 it is 20.
					grabOffsetX = x - getWidth() / 2f;
					grabOffsetY = y - getHeight() / 2f;
					rightEdgeX = getX() + getWidth();
					topEdgeY = getY() + getHeight();
					parent.clearHint();
					if (parent.baby.getMessLevel() != Baby.MessLevel.NO)
						parent.showNapkinHint();
					parent.interacting = true;
					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					super.touchDragged(event, x, y, pointer);
					// moves the whole item, not only the handle
					DraggableItem.this.moveBy(x - rightEdgeX - grabOffsetX, y - topEdgeY - grabOffsetY);
					// Only the group moves, so the handle's own edges are recomputed here for the
					// next drag event.
					rightEdgeX = getX() + getWidth();
					topEdgeY = getY() + getHeight();
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					onRelease();
					parent.interacting = false;
				}
			});
		}
	}
}
