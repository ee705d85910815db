/*
 * Runs as a pickup that, when touched while the timer is running, adds 5 points and sets the
 * shared speedScale to 2. The boost lasts while an invisible scale animation plays out. Then
 * speedScale falls back to 1, the ostrich's normal animation returns, and the actor removes
 * itself.
 */
package app.obsalix;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;

import panelcontrol.ControlPanel;

public class SpeedBonusActor extends ScrollingDecor {
	public enum SpeedBonusState {
		IS_WAITING,
		IS_DISSAPEARING,
		IS_STOPPING
	}

	/**
	 * Set to 0 on pickup, which hides the sprite for the rest of its life while it keeps timing
	 * the boost.
	 */
	private float alpha = 1f;
	private SpeedBonusState state = SpeedBonusState.IS_WAITING;
	private OstrichPlayer player;

	private ControlPanel progress;

	public SpeedBonusActor(OstrichPlayer player, ControlPanel progress, float centerX, float centerY, String atlas, String region, float movementSpeed) {
		super(centerX, centerY, atlas, region, movementSpeed);
		this.player = player;
		this.progress = progress;
		setOrigin(Align.center);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Half of delta, so in IS_DISSAPEARING the scale grows by 0.5 per second; starting from
		// scale 1 the boost lasts about two seconds.
		float speed = delta / 2;
		switch (state) {
			case IS_WAITING:
				if(progress.getTimer().isRunning() && player.getTouchZone().overlapsActor(this)) {
					BabyCareGame.getSfx().playSound("sfx/sounds/tablet_ostrich/speedup.ogg", 0.5f);
					progress.getScoreCounter().add(5);
					state = SpeedBonusState.IS_DISSAPEARING;

					// speedScale is a static field shared by every scroller, spawner and the
					// ostrich, so the whole scene speeds up at once.
					OstrichJumpStage.speedScale = 2f;
					player.speedUp();

					alpha = 0f;
				}
				break;

			case IS_DISSAPEARING:
				setScale(getScaleX() + speed);
				if(getScaleX() > 2f) {
					state = SpeedBonusState.IS_STOPPING;
				}
				break;

			case IS_STOPPING:
				// Four times delta/2 gives 2 per second, so the drop from 2 back to 1 takes about
				// half a second.
				speed *= 4f;
				OstrichJumpStage.speedScale -= speed;
				if(OstrichJumpStage.speedScale < 1f) {
					// Clamped to exactly 1 because the last step usually overshoots below it.
					OstrichJumpStage.speedScale = 1f;
					player.slowDown();
					remove();
				}
				break;

			default:
				break;
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * alpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		batch.setColor(color.r, color.g, color.b, 1f);
	}

	@Override
	protected void onOffscreen() {
		// Once picked up, the actor must outlive its trip off-screen, or speedScale would stay at
		// 2 with nothing left to restore it.
		if(state == SpeedBonusState.IS_WAITING) {
			super.onOffscreen();
		}
	}
}
