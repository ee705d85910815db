/*
 * A group that adds new balloons at short random gaps and hands them the score counter they add to
 * when popped.
 */
package app.syravik;

import static game.widgets.ScreenScale.randomFloatBetween;
import static game.widgets.ScreenScale.randomInt;

import com.badlogic.gdx.scenes.scene2d.Group;

import panelcontrol.CountdownClock;
import panelcontrol.ThreeDigitCounter;

public class BalloonSpawner extends Group {
	private float	spawnTimer;
	private float	spawnInterval = 15f;

	private ThreeDigitCounter scoreCounter;

	public BalloonSpawner(ThreeDigitCounter scoreCounter, CountdownClock clock) {
		this.scoreCounter = scoreCounter;
	}

	/**
	 * spawnTimer starts at zero, so the first balloon appears on the first act and each later one
	 * 0.1 to 1 seconds after the last. Balloon kinds come from randomInt(18).
	 */
	private void spawn(float delta) {
		spawnTimer -= delta;
		spawnInterval -= delta;

		if (spawnTimer < 0f) {
			spawnTimer = randomFloatBetween(0.1f, 1f);
			addActor(new Balloon(randomInt(18), this));
		}
	}

	public ThreeDigitCounter getScoreCounter() {
		return scoreCounter;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		spawn(delta);
	}
}
