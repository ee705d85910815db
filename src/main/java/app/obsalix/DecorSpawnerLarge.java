/*
 * Scrolls large "b1" scenery on a single row at 28% of the screen height. Two pieces are placed at
 * start: one in the left half and one in the right third. The timer is reset in the constructor,
 * so the next piece enters at 115% of the width only after 15 to 27 unscaled seconds.
 */
package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class DecorSpawnerLarge extends ScalableGroup {
	private float spawnTimer;

	public DecorSpawnerLarge() {
		velocityX = - ScreenScale.percentOfWidth(0.03f);

		spawnInitial();
		resetSpawnTimer();
	}

	private void spawnDecor(float posX) {
		float posY = ScreenScale.percentOfHeight(0.28f);

		Actor decor = new ScrollingDecor(posX, 0, "gfx/tablets_ostrich_jump/ostrichjump", "b1", velocityX);
		addActor(decor);
		decor.setPosition(posX, posY);
		// The random scale between 0.85 and 1 varies the size of each piece; the origin at (0, 0)
		// set by ScrollingDecor makes it grow from the bottom-left corner.
		decor.setScale(ScreenScale.randomFloatBetween(0.85f, 1));
	}

	private void spawnInitial() {
		spawnDecor(ScreenScale.randomIntBetween(0, ScreenScale.screenWidth / 2));
		spawnDecor(ScreenScale.randomIntBetween( 2 * ScreenScale.screenWidth / 3, ScreenScale.screenWidth));
	}

	private void resetSpawnTimer() {
		spawnTimer = ScreenScale.randomFloatBetween(15, 27);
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
