/*
 * Has the same scroll-and-remove behaviour as ScrollingDecor, but is built on MinWidthSprite. The
 * ground and hazard spawners use it, and the ground spawners override act so their tiles wrap
 * instead of being removed.
 */
package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.widgets.MinWidthSprite;
import game.widgets.ScreenScale;

public class ScrollingHazard extends MinWidthSprite {
	private float offscreenLimit;

	public ScrollingHazard(float centerX, float centerY, String atlasName, String frameName, float speedX) {
		super(centerX, centerY, atlasName, frameName);
		this.offscreenLimit = -ScreenScale.screenWidth / 2;
		this.speedX = speedX;

		setOrigin(0, 0);
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// The step includes speedScale, so hazards speed up with the rest of the scenery during a
		// speed bonus.
		if(adjustCenterX(offscreenLimit, speedX * delta * OstrichJumpStage.speedScale)) {
			onOffscreen();
		}
	}

	protected void onOffscreen() {
		remove();
	}
}
