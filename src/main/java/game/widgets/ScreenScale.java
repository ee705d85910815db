/*
 * Static screen metrics and random helpers shared by the widgets; setDesignHeight must run before
 * any scaling call, since every field starts at zero.
 */
package game.widgets;

import com.badlogic.gdx.Gdx;

import java.util.Random;

public class ScreenScale {
	public static float pixelScale;
	public static int screenWidth, screenHeight;

	public static void setDesignHeight(int height) {
		screenHeight = Gdx.graphics.getHeight();
		screenWidth = Gdx.graphics.getWidth();
		// Example: a 1080-pixel-tall screen with a design height of 720 gives 1.5.
		pixelScale = (float) Gdx.graphics.getHeight() / (float) height;
	}

	public static int scaledPixels(float pixels) {
		// Truncates toward zero, so 1.5 times 101 gives 151.
		return (int) (pixelScale * pixels);
	}

	public static int percentOfWidth(float pct) {
		return (int) (screenWidth * pct);
	}

	public static int percentOfHeight(float pct) {
		return (int) (screenHeight * pct);
	}

	private static Random random = new Random();

	public static int randomInt(int max) {
		return randomIntBetween(0, max);
	}

	public static float randomFloat(float max) {
		return randomFloatBetween(0, max);
	}

	public static int randomIntBetween(int min, int max) {
		// With max of zero or more, the result runs from min to max minus one, and Random.nextInt
		// throws unless max is above min; a negative max returns min.
		return max >= 0 ? min + random.nextInt(max - min) : min;
	}

	public static float randomFloatBetween(float min, float max) {
		// Works in hundredths, so 0.5 to 2 becomes 50 to 200, which gives 0.50 up to 1.99.
		return max < 0 ? min : (float) randomIntBetween((int) (min * 100), (int) (max * 100)) / 100f;
	}
}
