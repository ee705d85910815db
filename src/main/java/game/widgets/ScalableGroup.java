/*
 * Group with helpers that read its position in stage space and step its scale toward a target once
 * per frame. The adjust methods return true once the target is reached, so a caller can keep
 * calling them each frame until they do.
 */
package game.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ScalableGroup extends Group {
	protected float velocityX, velocityY;

	public float getAbsoluteX() {
		// Adds the X of this group and of every ancestor that itself has a parent, so the root's
		// own offset is left out; ancestor scale and rotation are ignored. Example: X 10 inside a
		// group at X 20 that sits on the root gives 30.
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

	public float getCenterX() {
		return getX() + getWidth() / 2;
	}

	public float getCenterY() {
		return getY() + getHeight() / 2;
	}

	public float getAbsoluteCenterX() {
		return getAbsoluteX() + getWidth() / 2;
	}

	public float getAbsoluteCenterY() {
		return getAbsoluteY() + getHeight() / 2;
	}

	public boolean adjustScaleX(float to, float step) {
		// Moves by step and clamps at the target. Example: scale 0.9, target 1 and step 0.05 give
		// 0.95 and false, and the next call reaches 1 and returns true. The sign of step picks the
		// direction, so a step pointing away from the target sets the target at once.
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
		// Steps from the X scale and applies the result to both axes, so the Y scale jumps to
		// match X on the first call.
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

	public boolean adjustScaleY(float to, float step) {
		float newScale = getScaleY() + step;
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
		setScaleY(to);
		return !targetNotReached;
	}

}
