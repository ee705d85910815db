/*
 * Tests whether another sprite's corners fall inside this rectangle, using absolute screen
 * positions so that a zone nested in a moving group still compares correctly.
 */
package app.obsalix;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.widgets.SpriteActor;

public class HitZone extends SpriteActor {

	public HitZone(float centerX, float centerY, TextureRegion region) {
		super(centerX, centerY, region);
	}

	/**
	 * The bounds are exclusive, so a point lying exactly on an edge does not count as inside.
	 */
	private boolean containsPoint(float x, float y) {
		float minX = getAbsoluteX();
		float minY = getAbsoluteY();

		if(x > minX && x < minX + getWidth()
				&& y < minY + getHeight() && y > minY ) {
			return true;
		}
		return false;
	}

	/**
	 * Only the other sprite's four corners are tested, so a sprite that covers this zone without
	 * any corner inside it does not register.
	 */
	public boolean overlapsActor(SpriteActor other) {

		return containsPoint(other.getAbsoluteX(), other.getAbsoluteY())
				|| containsPoint(other.getAbsoluteX() + other.getWidth(), other.getAbsoluteY())
				|| containsPoint(other.getAbsoluteX(), other.getAbsoluteY() + other.getHeight())
				|| containsPoint(other.getAbsoluteX() + other.getWidth(), other.getAbsoluteY() + other.getHeight());
	}
}
