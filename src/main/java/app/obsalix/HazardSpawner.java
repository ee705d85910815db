/*
 * Scrolls "b0" ScrollingHazard pieces along the 28% row. Two are placed at start, in the left half
 * and the right third. After that, one more arrives every fixed 15 unscaled seconds, entering at
 * 115% of the screen width.
 */
package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class HazardSpawner extends ScalableGroup {
	private float spawnTimer;

	public HazardSpawner() {
		velocityX = - ScreenScale.percentOfWidth(0.03f);

		spawnInitial();
		resetSpawnTimer();
	}

	private void spawnHazard(float posX) {
		float posY = ScreenScale.percentOfHeight(0.28f);

		Actor hazard = new ScrollingHazard(posX, 0, "gfx/tablets_ostrich_jump/ostrichjump", "b0", velocityX);
		addActor(hazard);
		// The hazard is built at (posX, 0) and then moved to its row.
		hazard.setPosition(posX, posY);
	}

	private void spawnInitial() {
		spawnHazard(ScreenScale.randomIntBetween(0, ScreenScale.screenWidth / 2));
		spawnHazard(ScreenScale.randomIntBetween( 2 * ScreenScale.screenWidth / 3, ScreenScale.screenWidth));
	}

	private void resetSpawnTimer() {
		spawnTimer = 15f;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		spawnTimer -= delta;
		if(spawnTimer < 0) {
			resetSpawnTimer();
			spawnHazard(ScreenScale.percentOfWidth(1.15f));
		}
	}


}
