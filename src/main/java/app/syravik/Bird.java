/*
 * A bird that flies off from a popped balloon along a falling arc while looping three frames. Each
 * act advances the animation clock, then applies deceleration and gravity to its speeds, moves it,
 * and removes it once it has dropped off the bottom.
 */
package app.syravik;

import static game.widgets.ScreenScale.screenHeight;
import static game.widgets.ScreenScale.screenWidth;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.widgets.SpriteActor;

public class Bird extends SpriteActor {
	private float driftX;
	private float verticalSpeed;
	private float gravity;
	private float deceleration;

	/**
	 * Regions are named kind followed by 0, 1 and 2, and are loaded once in the constructor.
	 */
	private TextureRegion[] frames = new TextureRegion[3];
	private float stateTime;

	protected FrameAnimation animation;

	public Bird(int kind, float x, float y) {
		super(x, y, "gfx/tablet_balloons/syravik",
				String.valueOf(kind) + "0");

		loadFrames(kind);
		animation = new FrameAnimation(0.08f, frames, Animation.PlayMode.LOOP);

		driftX = screenWidth * 0.1f;
		verticalSpeed = screenHeight * 0.6f;
		// With these rates the sideways drift reaches zero after 2.5 seconds (0.1/0.04) and then
		// reverses, and the rise stops after about 0.71 seconds (0.6/0.85).
		deceleration = screenWidth * 0.04f;
		
		gravity = screenHeight * 0.85f;

		// Disabled touch lets taps reach the balloons behind the bird.
		setTouchable(Touchable.disabled);
	}

	private void loadFrames(int kind) {
		for (int i = 0; i < 3; ++i) {
			frames[i] = BabyCareGame.getAssets().findRegion(
					"gfx/tablet_balloons/syravik",
					String.valueOf(kind) + String.valueOf(i));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		advanceTime(delta);

		driftX -= deceleration * delta;
		verticalSpeed -= gravity * delta;

		setCenterX(getCenterX() + driftX * delta);
		setCenterY(getCenterY() + verticalSpeed * delta);
		
        // The bird is removed once its centre is half its height below zero, which means it is
        // fully off the bottom.
        if (getCenterY() < -getHeight() / 2) {
            remove();
        }
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
        // Draws the current animation frame rather than the actor's own region, using position and
        // size only.
        batch.draw(animation.getFrame(stateTime), getX(), getY(), getWidth(), getHeight());
	}

	public void advanceTime(float delta) {
		stateTime += delta;
		// Wrapping at the loop length of 0.24 s (three frames of 0.08 s) keeps stateTime small.
		stateTime %= animation.getAnimationDuration();
	}

	private class FrameAnimation extends Animation<TextureRegion> {
		public FrameAnimation(float frameDuration, TextureRegion[] keyFrames,
				PlayMode playMode) {
			super(frameDuration, keyFrames);
			setPlayMode(playMode);
		}

		public TextureRegion getFrame(float stateTime) {
			return this.getKeyFrame(stateTime);
		}
	}
}
