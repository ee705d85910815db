/*
 * Runs as a pickup that, when touched while the timer is running, plays a sound and adds time to
 * the control panel's timer. It then fades out while growing and removes itself. Off-screen
 * removal only happens before pickup, so the fade always completes.
 */
package app.obsalix;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;

import panelcontrol.ControlPanel;

public class TimeBonusActor extends ScrollingDecor {
	public enum TimeBonusState {
		IS_WAITING,
		IS_DISSAPEARING
	}

	private float alpha = 1f;
	private TimeBonusState state = TimeBonusState.IS_WAITING;
	private HitZone zone;
	private ControlPanel progress;


	public TimeBonusActor(HitZone zone, ControlPanel progress, float centerX, float centerY, String atlas, String region, float movementSpeed) {
		super(centerX, centerY, atlas, region, movementSpeed);
		this.zone = zone;
		this.progress = progress;
		setOrigin(Align.center);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// At twice delta, alpha drops from 1 to 0 in half a second while the scale grows by the
		// same amount, ending about one unit larger.
		float speed = delta * 2f;

		switch (state) {
			case IS_WAITING:
				// Picked up only while the timer is running; adding time to the timer makes the
				// pickup take effect.
				if(progress.getTimer().isRunning() && zone.overlapsActor(this)) {
					BabyCareGame.getSfx().playSound("sfx/sounds/tablet_ostrich/time.ogg");
					progress.getTimer().addTime();

						state = TimeBonusState.IS_DISSAPEARING;
				}
				break;

			case IS_DISSAPEARING:
				// The fade starts from alpha 1, so the pickup animation begins fully visible,
				// unlike the speed bonus.
				alpha -= speed;
				setScale(getScaleX() + speed);
				if(alpha < 0) {
					alpha = 0f;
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
		// The actor's own colour alpha is multiplied by the fade alpha, then the batch colour is
		// reset to full opacity so later sprites are not faded.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * alpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		batch.setColor(color.r, color.g, color.b, 1f);
	}

	@Override
	protected void onOffscreen() {
		if(state == TimeBonusState.IS_WAITING) {
			super.onOffscreen();
		}
	}

}
