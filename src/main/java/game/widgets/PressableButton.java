/*
 * Touch button built on SpriteActor: a press plays an optional sound and shrinks the sprite around
 * its center, and lifting the finger restores the size and calls onClick. Dragging outside the
 * bounds cancels the press, so the later release does not click. Subclasses supply onClick and may
 * replace the press, release and drag-out reactions.
 */
package game.widgets;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class PressableButton extends SpriteActor {
	/**
	 * Set on touch down and cleared by drag-out or release, so each press leads to at most one
	 * onRelease or onDragOut.
	 */
	private boolean pressed;
	private float baseScaleX = 1.f;
	private float baseScaleY = 1.f;

	public PressableButton(float x, float y, TextureRegion region, final String sound) {
		super(x, y, region);
		// A centered origin makes the press scale shrink toward the middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		addTouchListeners(sound);
	}

	public PressableButton(float x, float y, String atlas, String name, final String sound) {
		super(x, y, atlas, name);
		setOrigin(getWidth() / 2, getHeight() / 2);
		addTouchListeners(sound);
	}

	private void addTouchListeners(final String sound) {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				pressed = true;
				if (sound != null) BabyCareGame.getSfx().playSound(sound);
				onPress();
				// Returning true claims the touch, so this listener receives the drag and release
				// events that follow.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				// Coordinates are local to the button, so anything outside zero to width or height
				// is off the sprite.
				if (x > getWidth() || x < 0 || y > getHeight() || y < 0) {
					if (pressed) {
						pressed = false;
						onDragOut(x, y);
					}
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (pressed) {
					pressed = false;
					onRelease();
				}
			}
		});
	}

	protected void onPress() {
		// baseScaleX and baseScaleY stay 1 in this class, so a press sets the scale to 0.97.
		setScaleX(baseScaleX * 0.97f);
		setScaleY(baseScaleY * 0.97f);
	}

	protected void onRelease() {
		setScaleX(baseScaleX * 1.f);
		setScaleY(baseScaleY * 1.f);
		onClick();
	}

	protected void onDragOut(float touchX, float touchY) {
		setScaleX(baseScaleX * 1.f);
		setScaleY(baseScaleY * 1.f);
	}

	protected abstract void onClick();
}
