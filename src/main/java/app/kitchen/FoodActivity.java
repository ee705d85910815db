package app.kitchen;

import game.widgets.ScalableGroup;

/**
 * Base for a meal placed in the kitchen; tracks whether the meal is finished.
 */
public class FoodActivity extends ScalableGroup {
	/**
	 * Only the meal sets this. Nothing here clears it.
	 */
	private boolean done;

	public void setDone(boolean done) {
		this.done = done;
	}

	public boolean isDone() {
		return done;
	}
}
