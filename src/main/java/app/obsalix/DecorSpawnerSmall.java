/*
 * Scrolls small "b2" scenery on the same 28% row and at the same slow speed as the large decor. It
 * uses a wider size range, 0.65 to 1, and a shorter gap of 15 to 22 unscaled seconds between new
 * pieces. Two pieces are placed at start, one in the left half and one in the right third.
 */
package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class DecorSpawnerSmall extends ScalableGroup {
	private float spawnTimer;

	public DecorSpawnerSmall() {
		velocityX = - ScreenScale.percentOfWidth(0.03f);

		spawnInitial();
		resetSpawnTimer();
	}

	private void spawnDecor(float posX) {
		float posY = ScreenScale.percentOfHeight(0.28f);

		Actor decor = new ScrollingDecor(posX, 0, "gfx/tablets_ostrich_jump/ostrichjump", "b2", velocityX);
		addActor(decor);
		decor.setPosition(posX, posY);
		decor.setScale(ScreenScale.randomFloatBetween(0.65f, 1));
	}

	private void spawnInitial() {
		spawnDecor(ScreenScale.randomIntBetween(0, ScreenScale.screenWidth / 2));
		spawnDecor(ScreenScale.randomIntBetween( 2 * ScreenScale.screenWidth / 3, ScreenScale.screenWidth));
	}

	private void resetSpawnTimer() {
		// Counted in real seconds, while the pieces move at speeds multiplied by speedScale, so a
		// speed bonus widens the gaps between them.
		spawnTimer = ScreenScale.randomFloatBetween(15, 22);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		spawnTimer -= delta;
		if(spawnTimer < 0) {
			resetSpawnTimer();
			spawnDecor(ScreenScale.percentOfWidth(1.15f));
		}
	}
}
