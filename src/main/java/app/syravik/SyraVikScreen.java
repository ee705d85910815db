/*
 * The balloon-popping game screen. It swaps the back_game track for the tablet game track at 0.35
 * volume, builds the scene and then calls onInit.
 */
package app.syravik;

import static game.widgets.ScreenScale.percentOfHeight;
import static game.widgets.ScreenScale.percentOfWidth;

import com.ElteTec.babycare.BabyCareGame;
import com.ElteTec.babycare.BabyCareGame.SceneType;
import game.widgets.BaseScreen;
import game.widgets.MinWidthSprite;
import panelcontrol.ControlPanel;

public class SyraVikScreen extends BaseScreen {
	public SyraVikScreen() {
        BabyCareGame.getMusic().stopMusic("sfx/music/back_game.ogg");
		BabyCareGame.getMusic().playMusic("sfx/music/tabletgame.ogg", 0.35f);

		buildScene();
		
		onInit();
	}

	private void addClouds() {
		for (int i = 0; i < 4; ++i) {
			addActor(new Cloud(i));
		}
	}

	/**
	 * The order of adding sets the draw order: background, sun and clouds first, then the balloon
	 * spawner, with the control panel last so it stays on top.
	 */
	private void buildScene() {
		// background image
		addActor(new MinWidthSprite(
		        percentOfWidth(0.5f),
				percentOfHeight(0.5f),
				"gfx/tablet_balloons/syravik", "back"));

		// sun
		addActor(new Sun(percentOfWidth(0.75f), percentOfHeight(0.7f)));

		addClouds();

		ControlPanel controlPanel = new ControlPanel(this, SceneType.TABLET_BALLOONS);

		// The spawner gets the panel's score counter, so each pop raises the score the panel
		// shows.
		stage.addActor(new BalloonSpawner(controlPanel.getScoreCounter(), controlPanel.getTimer()));
		stage.addActor(controlPanel);
	}

}
