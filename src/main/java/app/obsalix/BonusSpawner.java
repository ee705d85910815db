/*
 * Spawns the collectible pickups that scroll toward the ostrich, switching between a creating
 * phase and a short waiting phase. While creating, it drops a star every 0.5 scaled seconds. Once
 * the real-time bonusCountdown has run out, the next drop is a time or speed bonus instead, and
 * the countdown restarts. All phase and lane timers are scaled by the shared
 * OstrichJumpStage.speedScale, so a speed bonus makes pickups arrive faster.
 */
package app.obsalix;

import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import panelcontrol.ControlPanel;

public class BonusSpawner extends ScalableGroup {
	public enum BonusSpawnerState {
		IS_CREATING,
		IS_WAITING
	}

	/**
	 * stateTimer starts at 0, so the first act call flips this to IS_CREATING at once.
	 */
	private BonusSpawnerState spawnState = BonusSpawnerState.IS_WAITING;


	private float stateTimer;
	private float creatingTimer;
	private float bonusDelay;
	/**
	 * Counts down in unscaled seconds; while it is above zero only stars spawn.
	 */
	private float bonusCountdown = ScreenScale.randomFloatBetween(7f, 10f);

	/**
	 * Holds a y position in pixels, either 24% or 80% of the screen height.
	 */
	private float laneHeight;

	private OstrichPlayer player;
	private ControlPanel progress;

	public BonusSpawner(OstrichPlayer player, ControlPanel progress) {
		this.player = player;
		this.progress = progress;
		velocityX = - ScreenScale.percentOfWidth(0.35f);

		init();
		initCreatingTimer();
		rollLane();
	}

	private void spawnBonus(float posX) {
		if(bonusCountdown > 0) {
			// The star is built at y 0 and then re-centred on the current lane.
			SpriteActor starBonus = new CollectibleStar(player.getTouchZone(), progress, posX, 0, "gfx/tablets_ostrich_jump/ostrichjump", "star", velocityX);
			addActor(starBonus);
			starBonus.setCenter(posX, laneHeight);

		} else {
			SpriteActor bonus;
			// When randomInt(100) returns more than 80 the drop is a time bonus; otherwise it is a
			// speed bonus, which needs the whole player so it can change the ostrich's animation.
			if(ScreenScale.randomInt(100) > 80) {
				bonus = new TimeBonusActor(player.getTouchZone(), progress, posX, 0, "gfx/tablets_ostrich_jump/ostrichjump", "time", velocityX);
			} else {
				bonus = new SpeedBonusActor(player, progress, posX, 0, "gfx/tablets_ostrich_jump/ostrichjump", "speed", velocityX);
			}
			addActor(bonus);
			bonus.setCenter(posX, laneHeight);

			bonusCountdown = ScreenScale.randomFloatBetween(7f, 15f);
		}
	}

	/**
	 * Waiting always lasts 1.5 scaled seconds, and creating lasts 5 to 7.5 scaled seconds.
	 */
	private void toggleSpawnState() {
		if(spawnState == BonusSpawnerState.IS_CREATING) {
			spawnState = BonusSpawnerState.IS_WAITING;
			stateTimer = 1.5f;
		} else {
			spawnState = BonusSpawnerState.IS_CREATING;
			stateTimer = ScreenScale.randomFloatBetween(5.0f, 7.5f);
		}
	}

	private void init() {
	}

	private void initCreatingTimer() {
		creatingTimer = 0.5f;
	}

	/**
	 * Flips between the two lanes. For a screen 1000 pixels high, a lane at 800 is above 500, so
	 * the next lane is 0.24 × 1000 = 240. The first call sees 0 and picks the upper lane.
	 */
	private void rollLane() {
		laneHeight = (laneHeight > ScreenScale.screenHeight / 2 ? 0.24f : 0.8f);
		bonusDelay = ScreenScale.randomFloatBetween(1f, 7f);

		laneHeight = ScreenScale.percentOfHeight(laneHeight);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		bonusCountdown -= delta;

		switch(spawnState) {
			case IS_CREATING:
				creatingTimer -= delta * OstrichJumpStage.speedScale;
				if(creatingTimer < 0) {
					initCreatingTimer();
					spawnBonus(ScreenScale.percentOfWidth(1.15f));
				}
				break;
			default:
				break;
		}

		// A new random delay is drawn inside rollLane, so lane changes keep coming every 1 to 7
		// scaled seconds.
		bonusDelay -= delta * OstrichJumpStage.speedScale;
		if(bonusDelay < 0) {
			rollLane();
		}

		stateTimer -= delta * OstrichJumpStage.speedScale;
		if(stateTimer < 0) {
			toggleSpawnState();
		}
	}
}
