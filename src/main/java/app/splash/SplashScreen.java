/*
 * Shows a centred logo and spreads the start-up work over frames. The first frame only draws the
 * logo, and the second loads music, sound effects and skeletons. Once the two-second timer has run
 * out, the menu scene is loaded and a privacy-changed event is posted.
 */
package app.splash;

import com.ElteTec.babycare.BabyCareGame;
import com.ElteTec.babycare.BabyCareGame.SceneType;
import com.badlogic.gdx.Gdx;
import com.dorroro.privacy.PrivacyChangedEvent;

import org.greenrobot.eventbus.EventBus;

import game.widgets.BaseScreen;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

/**
 * The initial splash screen which disappears after some seconds.
 * 
 * @see BaseScreen
 * 
 */
public class SplashScreen extends BaseScreen {
	private boolean		assetsLoaded;
	private boolean		firstFrameDone;
	private float		splashTimer	= 2f;

	public SplashScreen() {
		addLogo();

		setClearColor(255, 255, 255, 255);
	}

	private void addLogo() {
		stage.addActor(new SpriteActor(ScreenScale.percentOfWidth(0.5f), ScreenScale
				.percentOfHeight(0.5f), "gfx/preload/logo.png"));
	}

	@Override
	protected void onBackPressed() {
		// Pressing back on the splash quits the app.
		Gdx.app.exit();
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		// The timer keeps running while assets load, so if loading takes over two seconds the menu
		// follows on the very next frame.
		splashTimer -= delta;

		// Skipping the load on the first frame lets the logo be drawn before the blocking asset
		// load starts.
		if (!firstFrameDone) {
			firstFrameDone = true;
		} else if (!assetsLoaded) {
			assetsLoaded = true;
			
			BabyCareGame.initMusic();
			BabyCareGame.initSfx();
			BabyCareGame.getAssets().loadSkeletons();
		} else if (splashTimer < 0) {
			BabyCareGame.loadScene(SceneType.MENU);
	        EventBus.getDefault().post(new PrivacyChangedEvent(true));
		}
	}
}
