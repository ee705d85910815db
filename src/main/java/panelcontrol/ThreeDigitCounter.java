/*
 * A three-digit counter spaced by 8.5% of screen height.
 */
package panelcontrol;

import game.widgets.ScreenScale;

public class ThreeDigitCounter extends DigitCounter {
	public ThreeDigitCounter(float x, float y) {
		super(x, y, 3, ScreenScale.screenHeight * 0.085f);
	}
}
