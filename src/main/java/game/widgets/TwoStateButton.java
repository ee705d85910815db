/*
 * Press button that shows a pressed image while held instead of shrinking, swapping regions around
 * the same center and going back to the normal image on release or drag-out.
 */
package game.widgets;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class TwoStateButton extends PressableButton {
	private TextureRegion normalRegion, pressedRegion;

	public TwoStateButton(float x, float y, String atlas, String normal, String pressed, String sound) {
		super(x, y, atlas, normal, sound);
		// Both regions are fetched once here; the touch listener added by the parent constructor
		// fires only later, so they are set by the first press.
		normalRegion = BabyCareGame.getAssets().findRegion(atlas, normal);
		pressedRegion = BabyCareGame.getAssets().findRegion(atlas, pressed);
	}

	@Override
	protected void onPress() {
		setRegionKeepCenter(pressedRegion);
	}

	@Override
	protected void onRelease() {
		setRegionKeepCenter(normalRegion);
		onClick();
	}

	@Override
	protected void onDragOut(float x, float y) {
		setRegionKeepCenter(normalRegion);
	}
}
