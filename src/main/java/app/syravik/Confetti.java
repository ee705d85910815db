/*
 * A single confetti or candy piece, shrunk to 0.9 size and given a random angle, that moves off
 * from its spawn point with a random velocity. Its steps shrink as the lifetime counter runs down,
 * and after that it falls straight down at a steady rate.
 */
package app.syravik;

import static game.widgets.ScreenScale.randomFloat;
import static game.widgets.ScreenScale.randomInt;
import static game.widgets.ScreenScale.screenHeight;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.widgets.SpriteActor;

public class Confetti extends SpriteActor {
	private float velocityX;
	private float velocityY;

	/**
	 * The counter drops by screenHeight each second, so the spreading phase lasts 5/7 of a second
	 * on any screen size.
	 */
	private float lifetime = screenHeight * 5 / 7;

	public Confetti(float x, float y, TextureRegion region) {
        super(x, y, region);
        
		setSize(getWidth() * 0.9f, getHeight() * 0.9f);

		// add some random dispersion
		velocityX = ((randomInt(5) % 2 == 0) ? -1 : 1) * randomFloat(1);
		velocityY = randomFloat(1);

		float newCenterX = getCenterX();
		// Adds a jitter of under ten units so that pieces from one burst do not stack on each
		// other.
		newCenterX += ((randomInt(5) % 2 == 0) ? -1 : 1) * randomInt(10);
		setCenterX(newCenterX);

		float newCenterY = getCenterY();
		newCenterY += ((randomInt(5) % 2 == 0) ? -1 : 1) * randomInt(10);
		setCenterY(newCenterY);

		setTouchable(Touchable.disabled);
        setRotation(randomInt(360));
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// move in random direction
		// and fall down
		lifetime -= screenHeight * delta;
		
		if (lifetime > 0) {
			// Each step is scaled by the remaining lifetime, so pieces start fast and slow to a
			// stop. For example, a screenHeight of 700 starts lifetime at 500.
			moveBy(velocityX * lifetime * delta, velocityY * lifetime * delta);
		} else {
			// After spreading, the piece falls at 0.3 screen heights per second. It never removes
			// itself.
			setCenterY(getCenterY() - screenHeight * 0.3f * delta);
		}
	}
}
