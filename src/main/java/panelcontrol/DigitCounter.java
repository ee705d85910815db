/*
 * Displays a non-negative number as one sprite per digit, choosing each region by the digit's
 * character; values of 1000 or more are ignored.
 */
package panelcontrol;

import com.badlogic.gdx.scenes.scene2d.Group;

import game.widgets.SpriteActor;

/**
 * A row of digit sprites, most significant first, starting half the row's width left of x.
 */
public class DigitCounter extends Group {
	private SpriteActor[] digits;
	private int value;

	public DigitCounter(float x, float y, int digitCount, float digitSpacing) {
		setX(x);
		setY(y);
		createDigits(digitCount, digitSpacing);
	}

	private void createDigits(int digitCount, float digitSpacing) {
		digits = new SpriteActor[digitCount];
		// With 3 digits spaced 10 apart, the sprites sit at -15, -5 and 5.
		float posX = -(digitCount * digitSpacing) / 2f;
		for (int i = 0; i < digitCount; ++i) {
			SpriteActor digit = new SpriteActor(posX, 0, "gfx/panel_control/panelcontrol", "0");
			addActor(digit);
			digits[i] = digit;
			posX += digitSpacing;
		}
	}

	public int getValue() {
		return value;
	}

	public void add(int amount) {
		// Results below zero clamp to 0: value 3 plus -5 gives 0.
		setValue(value + amount >= 0 ? value + amount : 0);
	}

	public void setValue(int value) {
		if (value >= 1000) {
			return;
		}
		this.value = value;
		for (int i = 0; i < digits.length; i++) {
			// Digit i is (value mod 10^(n-i)) div 10^(n-i-1): 47 on three digits gives 0, 4 and 7,
			// and 105 on two digits shows 05.
			digits[i].setRegionFromAtlas("gfx/panel_control/panelcontrol", "" + (this.value % (int) Math.pow(10, digits.length - i)) / (int) Math.pow(10, digits.length - i - 1));
		}
	}
}
