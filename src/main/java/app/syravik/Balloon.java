/*
 * A poppable balloon that rises from below the screen while swinging sideways and tilting. Each
 * act calls rise first and then sway, and the shared swayProgress both drives the sideways step
 * and slows the climb. A tap adds one to the spawner's score counter, adds a confetti burst, candy
 * burst or bird to the parent at the pop point, plays sounds and removes the balloon.
 */
package app.syravik;

import static game.widgets.ScreenScale.randomFloat;
import static game.widgets.ScreenScale.randomInt;
import static game.widgets.ScreenScale.screenHeight;
import static game.widgets.ScreenScale.screenWidth;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import game.widgets.SpriteActor;

public class Balloon extends SpriteActor {
	/**
	 * NO_DIRECTION holds only until the constructor's randomizeMotion sets UP; sway does nothing
	 * while it is set.
	 */
	enum Direction {
		NO_DIRECTION, UP, DOWN
	}

	private BalloonSpawner spawner;

	private static String[]	POP_SOUNDS		= {
			"sfx/sounds/tablet_balloons/balloon_pop/0.ogg",
			"sfx/sounds/tablet_balloons/balloon_pop/1.ogg",
			"sfx/sounds/tablet_balloons/balloon_pop/2.ogg", };

	private static String[] BIRD_SOUNDS = {
			"sfx/sounds/tablet_balloons/birds/0.ogg",
			"sfx/sounds/tablet_balloons/birds/1.ogg",
			"sfx/sounds/tablet_balloons/birds/2.ogg",
			"sfx/sounds/tablet_balloons/birds/3.ogg", };
	
	/**
	 * kind picks the texture "b" + kind and, in chooseSpeed, whether the climb speed is fixed.
	 */
	private int				kind;
	private float			verticalSpeed;

	private float			horizontalSpeed;
	private float			rotationSpeed;

	/**
	 * swayProgress grows by delta/3 per frame up to 0.6 and then shrinks back to zero, so each
	 * half-swing lasts about 1.8 seconds.
	 */
	private float			swayProgress;

	private Direction		direction;
	private float			swayFactor;

	public Balloon(int kind, BalloonSpawner spawner) {
		super(0, 0, "gfx/tablet_balloons/syravik", "b" + kind);
		this.kind = kind;
		this.spawner = spawner;

		resetDirection();
		chooseSpeed();
		placeBelowScreen();
		addTouchListener();
		randomizeMotion();
	}

	/**
	 * The climb is slowed by swayFactor * swayProgress, most at the top of a swing. For example,
	 * verticalSpeed 200, swayFactor 4 and progress 0.5 give 198 units per second.
	 */
	private void rise(float delta) {
		float newY = getCenterY() + 
				(verticalSpeed - swayFactor * swayProgress) * delta;

		// if not out of the screen
		if (newY < screenHeight + getHeight() / 2) {
			setCenterY(newY);
		} else {
			// Past this point the balloon is wholly above the screen, so it is removed without
			// popping or scoring.
			setCenterY(screenHeight - getHeight() / 2);
			remove();
		}
	}

	private void sway(float delta) {
		float swaySpeed = delta / 3f;

		float newX, newRotation;

		switch (direction) {
		case UP:
			swayProgress += swaySpeed;

			if (swayProgress < 0.6f) {
				newX = getX() + horizontalSpeed * swayProgress;

				// At a side edge horizontalSpeed flips and that frame's move is skipped, which
				// bounces the balloon back inside.
				if (newX <= 0 || newX >= screenWidth - getWidth()) {
					horizontalSpeed = -horizontalSpeed;
				} else {
					setX(newX);
				}

				newRotation = getRotation() + rotationSpeed * swayProgress;
				setRotation(newRotation);
			} else {
				direction = Direction.DOWN;
			}

			break;

		case DOWN:
			swayProgress -= swaySpeed;

			if (swayProgress > 0f) {
				newX = getX() + horizontalSpeed * swayProgress;

				if (newX <= 0 || newX >= screenWidth - getWidth()) {
					horizontalSpeed = -horizontalSpeed;
				} else {
					setX(newX);
				}

				newRotation = getRotation() + rotationSpeed * swayProgress;
				setRotation(newRotation);
			} else {
				// Back at zero, a new random side, speeds and swayFactor start the next swing.
				randomizeMotion();
			}
			break;
		}
	}

	private void addTouchListener() {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// place where pop effect will appear
				float newX = getCenterX();
				float newY = getCenterY() + 0.2f * getHeight();
				
				// count the popped balloon
				spawner.getScoreCounter().add(1);

				// here to decide which effect to show			
				// 5 of 7 - confetti or candies, otherwise a bird
				if (randomInt(7) < 5) {
					// An even roll picks confetti and an odd one picks candies.
					if (randomInt(5) % 2 == 0) {
						getParent().addActor(new ConfettiBurst(newX, newY));
					} else {
						getParent().addActor(new CandyBurst(newX, newY));
					}
					BabyCareGame.getSfx().playSound(POP_SOUNDS[randomInt(POP_SOUNDS.length)]);
				} else {
					BabyCareGame.getSfx().playSound(POP_SOUNDS[randomInt(POP_SOUNDS.length)]);
					getParent().addActor(new Bird(randomInt(3), newX, newY));
					BabyCareGame.getSfx().playSound(BIRD_SOUNDS[randomInt(BIRD_SOUNDS.length)]);
				}
				
				
				// Removing the balloon inside the handler keeps one balloon from scoring twice.
				// Returning true claims the touch.
				remove();
				return true;
			}
		});
	}

	private void resetDirection() {
		direction = Direction.NO_DIRECTION;
	}

	private void randomizeMotion() {
		swayProgress = 0f;

		// random sway direction
		int swaySign = (randomInt(5) % 2 == 0) ? 1 : -1;

		// random horizontal speed
		horizontalSpeed = swaySign *
				(screenWidth / 200 + randomInt(screenWidth / 200));

		// Rotation speed always has the opposite sign to horizontalSpeed.
		rotationSpeed = -swaySign *
				(randomFloat(1) / 7f + 0.03f);

		direction = Direction.UP;
		// For example, a screenHeight of 720 gives swayFactor = randomInt(4).
		swayFactor = randomInt(screenHeight / 150);
	}

	private void placeBelowScreen() {
		// The x range keeps the whole balloon inside the screen width. A centre y of -height/2
		// puts its top edge at the screen bottom.
		setCenterX(getWidth() / 2 + randomInt((int) (screenWidth - getWidth())));
		setCenterY(-getHeight() / 2);
	}

	/**
	 * With a screenHeight of 720, kind 0 climbs at 240 per second and every other kind at 180 +
	 * randomInt(180).
	 */
	private void chooseSpeed() {
		// 0 - fixed speed
		// others - random speed
		verticalSpeed = (kind == 0) ? (screenHeight / 3) : 
			screenHeight / 4 + randomInt(screenHeight / 4);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		rise(delta);
		sway(delta);
	}
}
