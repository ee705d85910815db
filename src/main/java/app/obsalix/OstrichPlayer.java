/*
 * Controls the player ostrich. A Spine skeleton is drawn by its own renderer, while this group
 * carries a hit zone that follows it. Running and flying are animation states. updateFlight
 * applies gravity only while a fly animation is playing, and landing switches back to running.
 * speedUp and slowDown swap between the normal and fast versions of the current animation, and
 * animation time is scaled by OstrichJumpStage.speedScale. Whenever the control panel's timer is
 * not running, both the skeleton and the group move right.
 */
package app.obsalix;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import game.widgets.BaseScreen;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import panelcontrol.ControlPanel;

public class OstrichPlayer extends ScalableGroup {
	public enum OstrichAnimation {
		RUN("run"),
		FLY("fly"),
		RUN_FAST("run2"),
		FLY_FAST("fly2"),
		FLY_START("fly_start"),
		FLY_END("fly_end");

		public final String animationName;

		OstrichAnimation(String input) {
			animationName = input;
		}
	}


	protected SkeletonRenderer renderer;
	protected Skeleton skeleton;
	protected AnimationState animationState;
	/**
	 * This is the single source of truth for running versus flying; updateFlight, startFlying,
	 * speedUp and slowDown all branch on it.
	 */
	protected OstrichAnimation animation;

	private HitZone touchZone;

	/**
	 * Gravity, the ceiling and the floor are all fractions of screen height, so a jump covers the
	 * same share of the screen on any resolution.
	 */
	private float gravity = ScreenScale.percentOfHeight(0.3f);
	private float maxHeight = ScreenScale.percentOfHeight(0.45f);
	private float minHeight = ScreenScale.percentOfHeight(0.175f);

	private ControlPanel progress;

	private BaseScreen screen;

	public OstrichPlayer(BaseScreen screen, ControlPanel progress, float scale) {
		this.progress = progress;
		this.screen = screen;
		renderer = new SkeletonRenderer();

		SkeletonJson loader = new SkeletonJson(BabyCareGame.getAssets().getAtlas("gfx/tablets_ostrich_jump/character.atlas"));
		loader.setScale(ScreenScale.pixelScale * scale);
		SkeletonData skeletonData = loader.readSkeletonData(Gdx.files.internal("gfx/tablets_ostrich_jump/character.json"));

		skeleton = new Skeleton(skeletonData);

		animationState = new AnimationState(new AnimationStateData(skeletonData));

		// The skeleton's y starts at minHeight, the same floor that updateFlight clamps to, so the
		// first landing check uses the same baseline.
		skeleton.setPosition(ScreenScale.percentOfWidth(0.2f), minHeight);

		setPosition(ScreenScale.percentOfWidth(0.22f), ScreenScale.percentOfHeight(0.155f));
		setAnimation(OstrichAnimation.RUN, true);

		createTouchZone();
		velocityX = ScreenScale.percentOfWidth(0.35f);
	}

	/**
	 * The skeleton is positioned separately from this group, so both must move by the same amount
	 * or the hit zone drifts away from the drawn bird.
	 */
	private void moveRight(float dX) {
		skeleton.setX(skeleton.getX() + dX);
		setX(getX() + dX);
	}

	private void moveVertical(float dY) {
		skeleton.setY(skeleton.getY() + dY);
		setY(getY() + dY);
	}

	private void createTouchZone() {
		float width = ScreenScale.scaledPixels(120);
		float height = ScreenScale.scaledPixels(430);

		// Adds the zone as a child so it moves with the group. It is sized to 90% of a 120 by 430
		// scaled-pixel box.
		touchZone = new HitZone(ScreenScale.scaledPixels(5f), ScreenScale.scaledPixels(25f),
				BabyCareGame.getAssets().findRegion("gfx/loading/loading", "touchfree"));

		touchZone.setWidth(width * 0.9f);
		touchZone.setHeight(height * 0.9f);
		addActor(touchZone);
	}

	public void setAnimation(OstrichAnimation next, boolean loop) {
		// Re-selecting the current animation returns early, so repeated calls from act do not
		// restart it.
		if(next == null || animation == next) return;

		skeleton.setToSetupPose();
		animationState.setAnimation(0, next.animationName, loop);
		animation = next;

		skeleton.getData().findAnimation(animation.animationName).getDuration();
		// Applies the new animation at time zero straight away, so the pose changes in the same
		// frame instead of on the next update.
		animationState.update(0);
		animationState.apply(skeleton);
		skeleton.updateWorldTransform();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		updateFlight(delta);

		// Multiplying by speedScale makes the legs move faster while a speed bonus is active.
		animationState.update(delta * OstrichJumpStage.speedScale);
		animationState.apply(skeleton);
		skeleton.updateWorldTransform();
	}

	public void updateFlight(float delta) {
		if(getAnimation() == OstrichAnimation.FLY || getAnimation() == OstrichAnimation.FLY_FAST) {
			velocityY -= gravity * delta;

			float dY = velocityY * delta;
			float posY = skeleton.getY() + dY;

			// Works on the skeleton's y, which moveVertical keeps in step with the group's y.
			if(posY > maxHeight || posY < minHeight) {

				if(posY < minHeight) {
					// fix to touch the floor
					moveVertical(dY - (posY - minHeight));
					if(animation == OstrichAnimation.FLY) {
						setAnimation(OstrichAnimation.RUN, true);
					} else if(animation == OstrichAnimation.FLY_FAST) {
						setAnimation(OstrichAnimation.RUN_FAST, true);
					}
				}

				else if(posY > maxHeight) {
					// fix height
					moveVertical(dY - (posY - maxHeight));
					// Stopping the upward speed at the ceiling lets gravity start pulling the bird
					// down on the next frame.
					velocityY = 0;
				}
			} else {
				moveVertical(dY);
			}
		}

		// The bird moves right only once the timer is no longer running.
		if(!progress.getTimer().isRunning()) {
			moveRight(velocityX * delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The renderer draws straight onto the screen's batch; afterwards the blend function is
		// set back to standard alpha blending for the sprites drawn next.
		renderer.setPremultipliedAlpha(true);
		renderer.draw(screen.getBatch(), skeleton);
		screen.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public OstrichAnimation getAnimation() {
		return animation;
	}

	public HitZone getTouchZone() {
		return touchZone;
	}

	/**
	 * Always sets a fresh upward speed of 25% of the height per second, but the animation only
	 * changes from a running state; calling it mid-flight just boosts the bird again.
	 */
	public void startFlying() {
		velocityY = ScreenScale.percentOfHeight(0.25f);
		if(animation == OstrichAnimation.RUN) {
			setAnimation(OstrichAnimation.FLY, true);
		} else if(animation == OstrichAnimation.RUN_FAST) {
			setAnimation(OstrichAnimation.FLY_FAST, true);
		}
	}

	/**
	 * Only running and flying states are mapped, so calling this during FLY_START or FLY_END
	 * changes nothing.
	 */
	public void speedUp() {
		if(animation == OstrichAnimation.FLY) {
			setAnimation(OstrichAnimation.FLY_FAST, true);
		} else if(animation == OstrichAnimation.RUN) {
			setAnimation(OstrichAnimation.RUN_FAST, true);
		}
	}

	public void slowDown() {
		if(animation == OstrichAnimation.FLY_FAST) {
			setAnimation(OstrichAnimation.FLY, true);
		} else if(animation == OstrichAnimation.RUN_FAST) {
			setAnimation(OstrichAnimation.RUN, true);
		}
	}
}
