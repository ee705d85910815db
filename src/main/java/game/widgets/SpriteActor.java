/*
 * Scene2d actor that draws one TextureRegion sized by ScreenScale, with center-based placement,
 * stage-space position helpers and per-frame stepping toward target values. The region comes from
 * a given object, a whole-texture file or an atlas entry; every setRegion variant resets width and
 * height to the scaled region size. The adjust methods move a property by one step, clamp at the
 * target and return true once it is reached, so callers can call them each frame. speedX and
 * speedY are only stored here, set directly or reflected by bounce.
 */
package game.widgets;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpriteActor extends Actor {
	protected TextureRegion region;
	protected float speedX, speedY;

	/**
	 * The region is set before centering because centering subtracts half the width and height.
	 */
	public SpriteActor(float x, float y, TextureRegion region) {
		setRegion(region);
		setCenterX(x);
		setCenterY(y);
	}

	public SpriteActor(float x, float y, String fileName) {
		setRegion(fileName);
		setCenterX(x);
		setCenterY(y);
	}

	public SpriteActor(float x, float y, String atlas, String region) {
		setRegion(atlas, region);
		setCenterX(x);
		setCenterY(y);
	}

	/** The placeholder texture, one for every actor built without a region. */
	private static Texture placeholder;

	public SpriteActor() {
		// Placeholder 10×10 texture, made once and shared. Width and height stay zero.
		if (placeholder == null) placeholder = new Texture(10, 10, Pixmap.Format.RGBA8888);
		region = new TextureRegion(placeholder);
	}

	public float getCenterX() {
		return getX() + getWidth() / 2;
	}

	public void setCenterX(float to) {
		// Depends on the current width, so call it after the region is set.
		setX(to - getWidth() / 2);
	}

	public float getCenterY() {
		return getY() + getHeight() / 2;
	}

	public void setCenterY(float to) {
		setY(to - getHeight() / 2);
	}

	public void setCenter(float x, float y){
		setCenterX(x);
		setCenterY(y);
	}

	public float getAbsoluteX() {
		// Sums the X of this actor and of each ancestor that has a parent, leaving out the root;
		// ancestor scale and rotation are ignored.
		float result = 0;
		Actor ancestor = this;
		while (ancestor.getParent() != null) {
			result += ancestor.getX();
			ancestor = ancestor.getParent();
		}
		return result;
	}

	public float getAbsoluteY() {
		float result = 0;
		Actor ancestor = this;
		while (ancestor.getParent() != null) {
			result += ancestor.getY();
			ancestor = ancestor.getParent();
		}
		return result;
	}

	public float getAbsoluteCenterX() {
		return getAbsoluteX() + getWidth() / 2;
	}

	public float getAbsoluteCenterY() {
		return getAbsoluteY() + getHeight() / 2;
	}

	public void setSpeed(float x, float y) {
		speedX = x;
		speedY = y;
	}

	public void bounce(float x, float y) {
		// Each speed component is turned to point toward the given point, then the component on
		// the shorter axis is scaled by the ratio of the distances. Example: center 0,0, point
		// 10,5 and speed -4,3 give 4,3, then speedY becomes 3 times 5/10 = 1.5. A zero product
		// flips the sign.
		float dx = x - getCenterX();
		speedX = dx * speedX > 0 ? speedX : -speedX;
		float dy = y - getCenterY();
		speedY = dy * speedY > 0 ? speedY : -speedY;
		if (Math.abs(dx) > Math.abs(dy)) {
			if (dx != 0) speedY = speedY * (Math.abs(dy) / Math.abs(dx));
		} else {
			if (dy != 0) speedX = speedX * (Math.abs(dx) / Math.abs(dy));
		}
	}

	protected void setRegion(TextureRegion region) {
		this.region = region;
		// Size is the region's pixel size times pixelScale, truncated; e.g. 200 by 100 at 1.5
		// gives 300 by 150.
		setWidth(ScreenScale.scaledPixels(region.getRegionWidth()));
		setHeight(ScreenScale.scaledPixels(this.region.getRegionHeight()));
	}

	protected void setRegion(String fileName) {
		region = BabyCareGame.getAssets().getRegion(fileName);
		setWidth(ScreenScale.scaledPixels(region.getRegionWidth()));
		setHeight(ScreenScale.scaledPixels(region.getRegionHeight()));
	}

	protected void setRegion(String atlas, String name) {
		region = BabyCareGame.getAssets().findRegion(atlas, name);
		setWidth(ScreenScale.scaledPixels(region.getRegionWidth()));
		setHeight(ScreenScale.scaledPixels(region.getRegionHeight()));
	}

	public void setRegionKeepCenter(TextureRegion region) {
		// The center is read before the size changes and restored after, so a region of another
		// size grows or shrinks around the same point.
		float tempX = getCenterX();
		float tempY = getCenterY();
		setRegion(region);
		setCenter(tempX, tempY);
	}

	public void setRegionFromAtlas(String atlas, String name) {
		setRegionKeepCenter(BabyCareGame.getAssets().findRegion(atlas, name));
	}

	public boolean adjustScaleX(float to, float step) {
		// The sign of step picks the direction, and a step pointing away from the target sets the
		// target at once.
		float newScale = getScaleX() + step;
		boolean targetNotReached = false;
		if (step < 0) {
			if (newScale > to){
				to = newScale;
				targetNotReached = true;
			}
		}
		else {
			if (newScale < to){
				to = newScale;
				targetNotReached = true;
			}
		}
		setScaleX(to);
		return !targetNotReached;
	}

	public boolean adjustScale(float to, float step) {
		// Steps from the X scale and sets both axes to the result.
		float newScale = getScaleX() + step;
		boolean targetNotReached = false;
		if (step < 0) {
			if (newScale > to){
				to=newScale;
				targetNotReached = true;
			}
		}
		else {
			if (newScale < to){
				to=newScale;
				targetNotReached = true;
			}
		}
		setScale(to);
		return !targetNotReached;
	}

	public boolean adjustX(float to, float step) {
		// Example: X 100, target 130, step 20: the first call gives 120 and false; the second
		// would give 140, so it stops at 130 and returns true.
		float newX = getX() + step;
		boolean targetNotReached = false;
		if (step < 0) {
			if (newX > to) {
				to = newX;
				targetNotReached = true;
			}
		}
		else {
			if (newX < to) {
				to = newX;
				targetNotReached = true;
			}
		}
		setX(to);
		return !targetNotReached;
	}

	public boolean adjustY(float to, float step) {
		float newY = getY() + step;
		boolean targetNotReached = false;
		if (step < 0) {
			if (newY > to) {
				to = newY;
				targetNotReached = true;
			}
		}
		else {
			if (newY < to) {
				to = newY;
				targetNotReached = true;
			}
		}
		setY(to);
		return !targetNotReached;
	}

	public boolean adjustCenterX(float to, float step) {
		// The center target becomes a left-edge target using the current width; e.g. center 200
		// with width 60 aims X at 170.
		return adjustX(to - getWidth() / 2, step);
	}

	public boolean adjustCenterY(float to, float step) {
		return adjustY(to - getHeight() / 2, step);
	}

	public boolean adjustRotation(float to, float step) {
		// Rotation is compared as a plain number with no wrap at 360, so going from 350 to 10
		// takes a negative step.
		float newRotation = getRotation() + step;
		boolean targetNotReached = false;
		if (step < 0) {
			if (newRotation > to){
				to = newRotation;
				targetNotReached = true;
			}
		}
		else {
			if (newRotation < to){
				to = newRotation;
				targetNotReached = true;
			}
		}
		setRotation(to);
		return !targetNotReached;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// The tint alpha is multiplied by the parent's alpha, so fading a parent also fades this
		// sprite.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Origin, scale and rotation are handed to the batch and applied around the origin at draw
		// time, leaving width and height unchanged.
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	public TextureRegion getRegion() {
		return region;
	}
}
