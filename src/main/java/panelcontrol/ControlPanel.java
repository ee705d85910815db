/*
 * Assembles the game panel: a back button, a countdown clock, a score counter and a hidden result
 * overlay. The counter is built before the overlay, and the overlay before the clock, because each
 * constructor receives the previous piece: the overlay reads the score, and the clock shows the
 * overlay when time runs out.
 */
package panelcontrol;

import com.badlogic.gdx.scenes.scene2d.Group;

import com.ElteTec.babycare.BabyCareGame;
import com.ElteTec.babycare.BabyCareGame.SceneType;
import game.widgets.BaseScreen;
import game.widgets.ScreenScale;
import game.widgets.TwoStateButton;

public class ControlPanel extends Group {
	private ThreeDigitCounter scoreCounter;
	private CountdownClock timer;
	private ResultOverlay overlay;

	public ControlPanel(BaseScreen parent, SceneType modeID) {
		buildLayout(parent, modeID);
	}

	private void buildLayout(final BaseScreen parent, SceneType modeID) {
		scoreCounter = new ThreeDigitCounter(ScreenScale.percentOfWidth(0.910f), ScreenScale.percentOfHeight(0.936f));
		overlay = new ResultOverlay(ScreenScale.percentOfWidth(0.5f), ScreenScale.percentOfHeight(0.5f), scoreCounter, modeID);
		timer = new CountdownClock(ScreenScale.percentOfWidth(0.540f), ScreenScale.percentOfHeight(0.936f), overlay);

		// The back button is centred 65 scaled pixels in from the left and top edges.
		addActor(new TwoStateButton(ScreenScale.scaledPixels(65), ScreenScale.screenHeight - ScreenScale.scaledPixels(65), "gfx/panel_control/panelcontrol", "butbacknotclicked", "butbackclicked", "sfx/sounds/all_scenes/click_0.ogg") {
			@Override
			protected void onClick() {
				BabyCareGame.notifySceneChanged(SceneType.TABLET_CHOOSE_GAME);
			}
		});
		addActor(timer);
		addActor(scoreCounter);
		// Added last so the overlay draws over every other panel element.
		addActor(overlay);
	}

	public ThreeDigitCounter getScoreCounter() {
		return scoreCounter;
	}

	public CountdownClock getTimer() {
		return timer;
	}
}
