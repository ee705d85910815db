/*
 * Shows the final score with back and play-again buttons. It grows from scale 0 to full size after
 * startAnimation copies the score counter's value into the panel's own three-digit counter. Both
 * buttons ignore clicks while the panel is still growing.
 */
package panelcontrol;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.ElteTec.babycare.BabyCareGame;
import com.ElteTec.babycare.BabyCareGame.SceneType;
import game.widgets.PressableButton;
import game.widgets.SpriteActor;

public class ResultPanel extends Group {
	private DigitCounter counter;
	private ThreeDigitCounter score;
	/**
	 * True from startAnimation until the scale reaches 1.
	 */
	private boolean animating;

	private SceneType mode;

	public ResultPanel(float x, float y, ThreeDigitCounter score, SceneType modeID) {
		this.score = score;
		this.mode = modeID;
		buildButtons(modeID);
		setScale(0);
	}

	private void buildButtons(final SceneType modeID) {
		Actor bg = new SpriteActor(0, 0, "gfx/panel_control/panelcontrol", "back");
		addActor(bg);
		addActor(new PressableButton(bg.getWidth() * -0.25f, bg.getHeight() * -0.27f, "gfx/panel_control/panelcontrol", "butback", null) {
			@Override
			protected void onPress() {
				super.onPress();
			}

			@Override
			protected void onClick() {
				if (!animating) {
					BabyCareGame.notifySceneChanged(SceneType.TABLET_CHOOSE_GAME);
				}
			}
		});
		addActor(new PressableButton(bg.getWidth() * 0.25f, bg.getHeight() * -0.27f, "gfx/panel_control/panelcontrol", "butagain", null) {
			@Override
			protected void onPress() {
				super.onPress();
			}

			@Override
			protected void onClick() {
				if (!animating) {
					// Restarts the same scene type the panel was built for.
					BabyCareGame.notifySceneChanged(mode);
				}
			}
		});
		addActor(counter = new DigitCounter(bg.getWidth() * 0.045f, bg.getHeight() * -0.025f, 3, bg.getHeight() * 0.11f));
	}

	public void startAnimation() {
		counter.setValue(score.getValue());
		animating = true;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (animating) {
			// Scale grows by elapsed seconds, so full size takes one second; at 60 frames per
			// second each frame adds about 0.017.
			float scale = getScaleX() + delta;
			if (scale < 1) {
				setScale(scale);
			} else {
				// Clamping to exactly 1 keeps the last frame from overshooting full size.
				setScale(1);
				animating = false;
			}
		}
	}
}
