/*
 * Counts down from 70 seconds, showing whole seconds on a two-digit counter beside a clock sprite,
 * and opens the result overlay once when time runs out.
 */
package panelcontrol;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class CountdownClock extends Group {
	private DigitCounter digits;
	private float timeLeft = 70.0f;
	private boolean running = true;
	private ResultOverlay overlay;

	public CountdownClock(float x, float y, ResultOverlay resultOverlay) {
		this.setX(x);
		this.setY(y);
		overlay = resultOverlay;

		buildDigits();
		int mul = ScreenScale.screenHeight;
		Actor clock = new SpriteActor(mul * -0.198f, mul * -0.006f, "gfx/panel_control/panelcontrol", "clock");
		addActor(clock);
	}

	private void buildDigits() {
		addActor(digits = new DigitCounter(0, 0, 2, ScreenScale.screenHeight * 0.085f));
	}

	private void updateDigits() {
		// The cast truncates, so 69.4 seconds left shows as 69.
		digits.setValue((int) timeLeft);
	}

	public void addTime() {
		// After the clock has stopped this changes the digits but does not restart the countdown.
		timeLeft += 5.0f;
		updateDigits();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (running) {
			timeLeft -= delta;

			if (timeLeft > 0) {
				updateDigits();
			} else {
				running = false;
				overlay.show();
			}
		}
	}

	public boolean isRunning() {
		return running;
	}
}
