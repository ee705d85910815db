/*
 * Builds an endless ground strip from two "b3" tiles at 22% of the screen height, which wrap
 * instead of being respawned. The strip scrolls at 3% of the width per second, slower than the far
 * ground.
 */
package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class GroundSpawner extends ScalableGroup {

	public GroundSpawner() {
		velocityX = - ScreenScale.percentOfWidth(0.03f);
		spawnInitial();
	}

	private void spawnGround(float posX) {
		float posY = ScreenScale.percentOfHeight(0.22f);

		Actor ground = new ScrollingHazard(posX, 0, "gfx/tablets_ostrich_jump/ostrichjump", "b3", velocityX) {
			float scrollWidth = ScreenScale.scaledPixels(1423f);

			@Override
			public void act(float delta) {
				// Uses speedX directly rather than the parent's speedScale-adjusted step, so this
				// layer keeps a constant pace during speed bonuses.
				float finalX = this.getX() + speedX * delta;

				// once a full tile width has scrolled off, wrap back to the right
				float wrappedX = finalX % scrollWidth;
				// Once x reaches -1423 scaled pixels the modulo result is shifted up by one tile
				// width, which puts the tile back on the right.
				if(!(finalX > - scrollWidth)) {
					wrappedX += scrollWidth;
				}
				setX(wrappedX);
			}
		};
		addActor(ground);
		ground.setPosition(posX, posY);
	}

	private void spawnInitial() {
		spawnGround(- ScreenScale.scaledPixels(23f));
		spawnGround(ScreenScale.scaledPixels(1400f));
	}

	@Override
	public void act(float delta) {
		super.act(delta);

	}
}
