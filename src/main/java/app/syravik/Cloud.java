/*
 * A background cloud drifting right at a random speed. After it leaves the right edge, it pauses
 * for 0.5 to 1.5 seconds and then comes back from just off the left edge at a new height and
 * speed.
 */
package app.syravik;

import static game.widgets.ScreenScale.randomFloatBetween;
import static game.widgets.ScreenScale.randomInt;
import static game.widgets.ScreenScale.randomIntBetween;
import static game.widgets.ScreenScale.screenHeight;
import static game.widgets.ScreenScale.screenWidth;

import game.widgets.SpriteActor;

public class Cloud extends SpriteActor {
	private float	driftTimer	= 0;
	private float	speed;

	public Cloud(int kind) {
		super(0, 0, "gfx/tablet_balloons/syravik", "cl" + kind);

		randomizeSpeed();
		placeRandomly();
	}

	private void drift(float delta) {
		// driftTimer starts at zero, so the cloud moves at once. The timer only holds it back
		// during the pause after wrapping.
		driftTimer -= delta;

		if (driftTimer < 0) {
			float newX = getCenterX() + speed * delta;

			if (newX < screenWidth + getWidth() / 2) {
				setCenterX(newX);
			} else { // out of screen, wait a bit
				setCenterX(-getWidth() / 2);
				placeRandomY();
				randomizeSpeed();
				driftTimer = randomFloatBetween(0.5f, 1.5f);
			}
		}
	}

	private void placeRandomly() {
		placeRandomX();
		placeRandomY();
	}

	private void placeRandomX() {
		setCenterX(randomInt((int) (screenWidth - getWidth())) + getWidth() / 2);
	}

	private void placeRandomY() {
		// For example, a screenHeight of 720 puts the centre y at 144 + randomInt(540), keeping
		// clouds out of the bottom fifth.
		setCenterY(randomInt((int) (screenHeight * 0.75f)) + screenHeight *
				0.2f);
	}

	private void randomizeSpeed() {
		// For example, a screenWidth of 800 gives a speed of about 20 to 32 per second.
		speed = randomIntBetween(screenWidth / 40, screenWidth / 25);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);

		drift(delta);
	}
}
