/*
 * Moves a non-interactive sprite left by speedX per second times the shared speedScale, and
 * removes it once adjustCenterX reports it past half a screen width off the left edge.
 */
package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class ScrollingDecor extends SpriteActor {
	private float offscreenLimit;

	public ScrollingDecor(float centerX, float centerY, String atlasName, String frameName, float speedX) {
		super(centerX, centerY, atlasName, frameName);
		this.offscreenLimit = - ScreenScale.screenWidth / 2;
		this.speedX = speedX;

		// The origin at (0, 0) makes scaling grow from the bottom-left, so a piece set at a row
		// height keeps its base on that row.
		setOrigin(0, 0);
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if(adjustCenterX(offscreenLimit, speedX * delta * OstrichJumpStage.speedScale)) {
			onOffscreen();
		}
	}

	/**
	 * Subclasses override this to stay alive off-screen while they finish an effect.
	 */
	protected void onOffscreen() {
		remove();
	}
}
