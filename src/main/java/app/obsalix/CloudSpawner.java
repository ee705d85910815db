/*
 * Keeps slow-moving clouds drifting across the top of the sky. Three clouds start out spread
 * across the screen's thirds. After that, a new cloud enters at 115% of the width every 10 to 15
 * seconds, counted in unscaled time. Each cloud is a ScrollingDecor, which moves itself and
 * removes itself once it is off-screen.
 */
package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class CloudSpawner extends ScalableGroup {

	private float spawnTimer;

	public CloudSpawner() {
		velocityX = - ScreenScale.percentOfWidth(0.005f);

		spawnInitialClouds();
	}

	/**
	 * Picks one of the frames "cl0" to "cl2" via randomInt(3), at a height between 65% and 85% of
	 * the screen. The x position is set after the actor is added, replacing the 0 passed to the
	 * constructor.
	 */
	private void spawnCloud(float posX) {
		Actor cloud = new ScrollingDecor(0, ScreenScale.randomFloatBetween(0.65f * ScreenScale.screenHeight, 0.85f * ScreenScale.screenHeight),
				"gfx/tablets_ostrich_jump/ostrichjump", "cl" + String.valueOf(ScreenScale.randomInt(3)), velocityX);
		addActor(cloud);
		cloud.setX(posX);
	}

	private void spawnInitialClouds() {
		spawnCloud(ScreenScale.randomIntBetween(0, ScreenScale.screenWidth / 3));
		spawnCloud(ScreenScale.randomIntBetween( ScreenScale.screenWidth / 3, 2 * ScreenScale.screenWidth / 3));
		spawnCloud(ScreenScale.randomIntBetween( 2 * ScreenScale.screenWidth / 3, ScreenScale.screenWidth));
	}

	private void resetSpawnTimer() {
		// spawnTimer is never set in the constructor, so it starts at 0 and the first act call
		// spawns a cloud straight away.
		spawnTimer = ScreenScale.randomFloatBetween(10, 15);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		spawnTimer -= delta;
		if(spawnTimer < 0) {
			resetSpawnTimer();
			spawnCloud(ScreenScale.percentOfWidth(1.15f));
		}
	}
}
