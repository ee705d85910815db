package game.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

/**
 * Plays keyframe tracks on one SpriteActor. Each track is used only when it has keys. Keys must be
 * added in ascending time order, because lookups stop at the first later key.
 */
public class SpriteAnimator {
	private float speed, duration, elapsed;
	private SpriteActor target;
	/**
	 * This actor is never moved or sized in this class, so its position and center stay at zero
	 * and x and y keys act as stage positions of the target.
	 */
	private SpriteActor origin;
	private int anchorMode;

	public ArrayList<Keyframe<Float>> xKeys = new ArrayList<>();
	public ArrayList<Keyframe<Float>> yKeys = new ArrayList<>();
	public ArrayList<Keyframe<Float>> rotationKeys = new ArrayList<>();
	public ArrayList<Keyframe<Float>> scaleXKeys = new ArrayList<>();
	public ArrayList<Keyframe<Float>> scaleYKeys = new ArrayList<>();
	public ArrayList<Keyframe<TextureRegion>> regionKeys = new ArrayList<>();

	public static class Keyframe<T> {
		private float time;
		private T value;

		public Keyframe(float time) {
			this.time = time;
		}

		public float getTime() {
			return time;
		}

		public Keyframe<T> setValue(T value) {
			this.value = value;
			return this;
		}

		public T getValue() {
			return value;
		}
	}

	public SpriteAnimator(SpriteActor target, float duration, float speed, int anchorMode) {
		this.target = target;
		origin = new SpriteActor();
		// Rotation and scale keys then turn and grow the target around its center.
		this.target.setOrigin(Align.center);
		this.duration = duration;
		this.speed = speed;
		this.anchorMode = anchorMode;
	}

	public SpriteAnimator addRegionKey(float time, TextureRegion spriteRegion) {
		Keyframe kf = new Keyframe(time).setValue(spriteRegion);
		regionKeys.add(kf);
		return this;
	}

	/**
	 * Linear blend between the last key at or before time and the next one. At or after the last
	 * key, the last value is held. Keys (0, 10) and (2, 30) at time 0.5 give 10 + 20 × 0.25 = 15.
	 * An empty list throws, so callers check the size first.
	 */
	private float interpolateCoordinate(ArrayList<Keyframe<Float>> keyframeArrayList, float time) {
		Keyframe<Float> currentKeyFrame, previousKeyFrame;
		for (int j = 1, l = keyframeArrayList.size(); j < l; j++) {
			// Если время текущего кадра больше чем аргумент time значит мы нашли первый кадр после time
			// Это нужно чтоб найти следующий кадр а так же можно интерполировать по двум значениям предыдущего и текущего
			currentKeyFrame = keyframeArrayList.get(j);
			if (currentKeyFrame.getTime() > time) {
				previousKeyFrame = keyframeArrayList.get(j - 1);
				// Плавно между двумя значениями
				float progress = (time - previousKeyFrame.getTime()) / (currentKeyFrame.getTime() - previousKeyFrame.getTime());
				return (currentKeyFrame.getValue() - previousKeyFrame.getValue()) * progress + previousKeyFrame.getValue();
			}
		}
		// Если мы не нашли текущий кадр значит time последний
		return keyframeArrayList.get(keyframeArrayList.size() - 1).getValue();
	}

	/**
	 * Same linear blend as interpolateCoordinate.
	 */
	private float interpolateScale(ArrayList<Keyframe<Float>> keyframeArrayList, float time) {
		Keyframe<Float> currentKeyFrame, previousKeyFrame;
		for (int j = 1, l = keyframeArrayList.size(); j < l; j++) {
			// Если время текущего кадра больше чем аргумент time значит мы нашли первый кадр после time
			// Это нужно чтоб найти следующий кадр а так же можно интерполировать по двум значениям предыдущего и текущего
			currentKeyFrame = keyframeArrayList.get(j);
			if (currentKeyFrame.getTime() > time) {
				previousKeyFrame = keyframeArrayList.get(j - 1);
				// Плавно между двумя значениями
				float progress = (time - previousKeyFrame.getTime()) / (currentKeyFrame.getTime() - previousKeyFrame.getTime());
				return previousKeyFrame.getValue() + (currentKeyFrame.getValue() - previousKeyFrame.getValue()) * progress;
			}
		}
		// Если мы не нашли текущий кадр значит time последний
		return keyframeArrayList.get(keyframeArrayList.size() - 1).getValue();
	}

	/**
	 * Same linear blend. Angles are not wrapped, so going from 350 to 10 turns back through 180.
	 */
	private float interpolateRotation(ArrayList<Keyframe<Float>> keyframeArrayList, float time) {
		Keyframe<Float> currentKeyFrame, previousKeyFrame;
		for (int j = 1, l = keyframeArrayList.size(); j < l; j++) {
			// Если время текущего кадра больше чем аргумент time значит мы нашли первый кадр после time
			// Это нужно чтоб найти следующий кадр а так же можно интерполировать по двум значениям предыдущего и текущего
			currentKeyFrame = keyframeArrayList.get(j);
			if (currentKeyFrame.getTime() > time) {
				previousKeyFrame = keyframeArrayList.get(j - 1);
				// Плавно между двумя значениями
				float progress = (time - previousKeyFrame.getTime()) / (currentKeyFrame.getTime() - previousKeyFrame.getTime());
				return previousKeyFrame.getValue() + (currentKeyFrame.getValue() - previousKeyFrame.getValue()) * progress;
			}
		}
		// Если мы не нашли текущий кадр значит time последний
		return keyframeArrayList.get(keyframeArrayList.size() - 1).getValue();
	}

	/**
	 * Step lookup with no blending. It returns the region of the last key whose time is at or
	 * before time, and the first key's region before the second key starts.
	 */
	private TextureRegion regionAt(ArrayList<Keyframe<TextureRegion>> kfA, float time) {
		Keyframe<TextureRegion> currentKeyFrame;
		for (int j = 1, l = kfA.size(); j < l; j++) {
			// Если время текущего кадра больше чем аргумент time значит мы нашли первый кадр после time
			currentKeyFrame = kfA.get(j);
			if (time < currentKeyFrame.getTime()) {
				return kfA.get(j - 1).getValue();
			}
		}
		// Если мы не нашли текущий кадр значит time последний
		return kfA.get(kfA.size() - 1).getValue();
	}

	/**
	 * Time is scaled by speed, so speed 2 reaches duration twice as fast. Returns true while the
	 * scaled time is still below duration.
	 */
	public boolean update(float delta) {
		elapsed += delta;
		float time = elapsed * speed;
		// Не сильно изобретательно, но зато распорка из банального кода позволяет анимировать в одном классе
		if (scaleXKeys.size() > 0) target.setScaleX(interpolateCoordinate(scaleXKeys, time));
		if (scaleYKeys.size() > 0) target.setScaleY(interpolateScale(scaleYKeys, time));
		if (rotationKeys.size() > 0) target.setRotation(interpolateRotation(rotationKeys, time));
		if (xKeys.size() > 0) {
			// In center mode the key places the target's center, otherwise its bottom-left corner.
			if (anchorMode == Align.center) target.setCenterX(origin.getCenterX() + interpolateCoordinate(xKeys, time));
			else target.setX(origin.getX() + interpolateCoordinate(xKeys, time));
		}
		if (yKeys.size() > 0) {
			if (anchorMode == Align.center) target.setCenterY(origin.getCenterY() + interpolateScale(yKeys, time));
			else target.setY(origin.getY() + interpolateScale(yKeys, time));
		}
		if (regionKeys.size() > 0) {
			TextureRegion newRegion = regionAt(regionKeys, time);
			// Swapped only on a real change, so the size is not recomputed every frame. Keeping
			// the center stops frames of different size from jumping, and the origin follows the
			// new size so rotation and scale stay around the center.
			if (target.getRegion() != newRegion) {
				target.setRegionKeepCenter(newRegion);
				target.setOrigin(Align.center);
			}
		}
		return time < duration;
	}

	/**
	 * Loops: once update reports the end, elapsed restarts at zero for the next call.
	 */
	public void advance(float delta) {
		if (!update(delta)) setElapsed(0);
	}

	public void setElapsed(float time) {
		elapsed = time;
	}
}
