/*
 * Fills the foreground with "b5" and "b6" scenery at 23% of the screen height, choosing the frame
 * and a possible mirror flip on every spawn. Two pieces start on screen. New ones arrive every 0.5
 * to 1 unscaled seconds at 115% of the width, moving at 35% of the width per second.
 */
package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class RandomDecorSpawner extends ScalableGroup {
	private float spawnTimer;

	public RandomDecorSpawner() {
		velocityX = - ScreenScale.percentOfWidth(0.35f);

		spawnInitial();
		resetSpawnTimer();
	}

	private void spawnRandomDecor(float posX) {
		float posY = ScreenScale.percentOfHeight(0.23f);

		// The frame and the flip use two separate random draws, so either image can face either
		// way.
		Actor decor = new ScrollingDecor(posX, 0, "gfx/tablets_ostrich_jump/ostrichjump",
		                                  ScreenScale.randomInt(5) % 2 == 0 ? "b5" : "b6",
		                                  velocityX);
		addActor(decor);
		decor.setPosition(posX, posY);
		decor.setScale(ScreenScale.randomFloatBetween(0.75f, 1));
		// Called after setScale, so it replaces the random x scale with exactly -1 or 1; only the
		// y scale keeps the random size.
		decor.setScaleX(ScreenScale.randomInt(5) % 2 == 0 ? -1 : 1);

	}

	private void spawnInitial() {
		spawnRandomDecor(ScreenScale.randomIntBetween(0, ScreenScale.screenWidth / 2));
		spawnRandomDecor(ScreenScale.randomIntBetween( 2 * ScreenScale.screenWidth / 3, ScreenScale.screenWidth));
	}

	private void resetSpawnTimer() {
		spawnTimer = ScreenScale.randomFloatBetween(0.5f, 1.0f);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		spawnTimer -= delta;
		if(spawnTimer < 0) {
			resetSpawnTimer();
			spawnRandomDecor(ScreenScale.percentOfWidth(1.15f));
		}
	}
}
