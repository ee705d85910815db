/*
 * Holds the end-of-round screen, a darkening layer under the result panel. It stays hidden until
 * show plays the result sound, makes it visible and starts the panel's grow animation.
 */
package panelcontrol;

import com.badlogic.gdx.scenes.scene2d.Group;

import com.ElteTec.babycare.BabyCareGame;
import com.ElteTec.babycare.BabyCareGame.SceneType;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class ResultOverlay extends Group {
	private ResultPanel result;

	public ResultOverlay(float x, float y, ThreeDigitCounter threeDigitCounter, SceneType modeID) {
		setX(x);
		setY(y);
		buildContent(threeDigitCounter, modeID);
		setVisible(false);
	}

	private void buildContent(ThreeDigitCounter threeDigitCounter, SceneType modeID) {
		addActor(new SpriteActor(0, 0, "gfx/panel_control/panelcontrol", "dark") {
			@Override
			protected void setRegion(String atlasPath, String regionName) {
				this.region = BabyCareGame.getAssets().findRegion(atlasPath, regionName);
				// the darkening layer covers the whole screen
				setWidth(ScreenScale.screenWidth);
				setHeight(ScreenScale.screenHeight);
			}
		});
		addActor(result = new ResultPanel(0, 0, threeDigitCounter, modeID));
	}

	public void show() {
		BabyCareGame.getSfx().playSound("sfx/sounds/panel_control/result.ogg");
		setVisible(true);
		result.startAnimation();
	}
}
