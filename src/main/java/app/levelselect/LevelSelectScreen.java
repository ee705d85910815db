/*
 * Builds the mini-game selection screen: a full-screen background, three game buttons and a back
 * button, all taken from one texture atlas. Actors are added in draw order, so the background goes
 * first and sits under the buttons. Each button's onClick only asks BabyCareGame to switch scenes,
 * so this screen keeps no state of its own.
 */
package app.levelselect;

import com.ElteTec.babycare.BabyCareGame;

import game.widgets.BaseScreen;
import game.widgets.MinWidthSprite;
import game.widgets.PressableButton;
import game.widgets.ScreenScale;
import game.widgets.TwoStateButton;

public class LevelSelectScreen extends BaseScreen {

	/**
	 * Builds the layout before calling onInit, so the base screen's setup runs with every actor
	 * already attached.
	 */
	public LevelSelectScreen() {
		buildLayout();
		onInit();
	}

	/**
	 * Each button is centred at a fraction of the screen size, and the y values rise from 45% to
	 * 65%, so the three buttons climb diagonally from left to right. The atlas frames "0", "1" and
	 * "2" pick each button's image.
	 */
	private void addLevelButtons() {
		// Place to inject your buttons/actors
		float xModifier = 0.19f;
		float yModifier = 0.45f;
		String buttonAtlas = "gfx/choose_game/choosegame";
		addActor(new PressableButton(ScreenScale.percentOfWidth(xModifier), ScreenScale.percentOfHeight(yModifier), buttonAtlas,"0","sfx/sounds/all_scenes/click_0.ogg") {
			@Override
			protected void onClick () {
                BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.TABLET_BALLOONS);
			}
		});
		xModifier = 0.5f;
		yModifier = 0.55f;
		addActor(new PressableButton(ScreenScale.percentOfWidth(xModifier), ScreenScale.percentOfHeight(yModifier), buttonAtlas,"1","sfx/sounds/all_scenes/click_0.ogg") {
			@Override
			protected void onClick () {
				BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.TABLET_OSTRICH_JUMP);
			}
		});
		xModifier = 0.81f;
		yModifier = 0.65f;
		addActor(new PressableButton(ScreenScale.percentOfWidth(xModifier), ScreenScale.percentOfHeight(yModifier), buttonAtlas,"2","sfx/sounds/all_scenes/click_0.ogg") {
			@Override
			protected void onClick () {
				BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.TABLET_TREE_JUMP);
			}
		});
	}

	/**
	 * Sits 65 scaled pixels in from the left and down from the top, because its y is the screen
	 * height minus that offset.
	 */
	private void buildLayout() {
		// Place to inject your pretty images
		addActor(new MinWidthSprite(ScreenScale.percentOfWidth(0.5f), ScreenScale.percentOfHeight(0.5f), "gfx/choose_game/choosegame", "bg"));

		// Adding level buttons
		addLevelButtons();

		// Back button
		addActor(new TwoStateButton(ScreenScale.scaledPixels(65), ScreenScale.screenHeight - ScreenScale.scaledPixels(65),
				"gfx/choose_game/choosegame", "butbacknotclicked", "butbackclicked", "sfx/sounds/all_scenes/click_0.ogg") {
			@Override
			protected void onClick () {
                BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.START);
			}
		});
	}
}
