package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class FlippedDecorSpawner extends ScalableGroup {
	private float spawnTimer;

	public FlippedDecorSpawner() {
		// This layer moves at 35% of width, much faster than the 3% ground layer.
		velocityX = - ScreenScale.percentOfWidth(0.35f);

		spawnInitial();
		resetSpawnTimer();
	}

	private void spawnFlippedDecor(float posX) {
		float posY = ScreenScale.percentOfHeight(0.23f);

		Actor decor = new ScrollingDecor(posX, 0, "gfx/tablets_ostrich_jump/ostrichjump", "b4", velocityX);
		addActor(decor);
		decor.setPosition(posX, posY);
		decor.setScale(ScreenScale.randomFloatBetween(0.75f, 1));
		// Run after setScale, so scaleX ends at exactly ±1; only scaleY keeps the random 0.75–1
		// factor.
		decor.setScaleX(ScreenScale.randomInt(5) % 2 == 0 ? -1 : 1);
	}

	private void spawnInitial() {
		spawnFlippedDecor(ScreenScale.randomIntBetween(0, ScreenScale.screenWidth / 2));
		// The left half and the last third, so the first two start apart.
		spawnFlippedDecor(ScreenScale.randomIntBetween( 2 * ScreenScale.screenWidth / 3, ScreenScale.screenWidth));
	}

	private void resetSpawnTimer() {
		// Short 0.8–1.7 s gaps keep this fast layer filled.
		spawnTimer = ScreenScale.randomFloatBetween(0.8f, 1.7f);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		spawnTimer -= delta;
		if(spawnTimer < 0) {
			resetSpawnTimer();
			spawnFlippedDecor(ScreenScale.percentOfWidth(1.15f));
		}
	}
}
