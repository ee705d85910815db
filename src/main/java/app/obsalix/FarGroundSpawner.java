/*
 * Lays two copies of the "b7" strip at the bottom of the screen. Each copy moves itself and wraps
 * back to the right, so the row never needs new spawns. Unlike the other spawners, this group has
 * no timer.
 */
package app.obsalix;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class FarGroundSpawner extends ScalableGroup {

	public FarGroundSpawner() {
		velocityX = - ScreenScale.percentOfWidth(0.35f);
		spawnInitial();
	}

	private void spawnGround(float posX) {
		float posY = 0;

		Actor ground = new ScrollingHazard(posX, 0, "gfx/tablets_ostrich_jump/ostrichjump", "b7", velocityX) {
			float scrollWidth = ScreenScale.scaledPixels(1423f);

			// Replaces ScrollingHazard.act entirely. Movement therefore ignores speedScale, and
			// the tile is never removed; it only wraps.
			@Override
			public void act(float delta) {
				float finalX = this.getX() + speedX * delta;

				// once a full tile width has scrolled off, wrap back to the right
				float wrappedX = finalX % scrollWidth;
				// Worked with a width of 1423: at x = -1430 the remainder is -7, and adding 1423
				// gives 1416. The tile jumps to just behind its partner.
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
		// The tiles sit at -23 and 1400, exactly 1423 apart, which matches the wrap width, so the
		// two copies butt together with no gap.
		spawnGround(- ScreenScale.scaledPixels(23f));
		spawnGround(ScreenScale.scaledPixels(1400f));
	}

	@Override
	public void act(float delta) {
		super.act(delta);

	}
}
