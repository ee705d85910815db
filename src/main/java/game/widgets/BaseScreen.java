/*
 * Base for scene2d screens: each instance owns a SpriteBatch and a Stage drawn with it, takes over
 * input, and clears to a set color before drawing. Subclasses add actors, override onBackPressed
 * to handle the back key, and set paused to freeze actor updates while drawing goes on.
 */
package game.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class BaseScreen implements Screen {
	protected Stage stage;
	protected SpriteBatch batch;
	protected boolean paused;

	public BaseScreen() {
		this.batch = new SpriteBatch();
		stage = new Stage(new ScreenViewport(), batch) {
			@Override
			public boolean keyDown(int keyCode) {
				// The back-key hook runs first, then the stage dispatches the key to actors as
				// usual.
				if (keyCode == Input.Keys.BACK) onBackPressed();
				return super.keyDown(keyCode);
			}
		};
		Gdx.input.setInputProcessor(stage);
		// Catching the back key stops it from leaving the app, so it reaches onBackPressed
		// instead.
		Gdx.input.setCatchBackKey(true);
		batch.enableBlending();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		setClearColor(255, 255, 255, 255);
	}

	protected void onBackPressed() {
	}

	protected void setClearColor(int r, int g, int b, int a) {
		// Channels are divided by 256, so 255 becomes about 0.996.
		Gdx.gl.glClearColor(r / 256f, g / 256f, b / 256f, a / 256f);
	}

	public void addActor(Actor actor) {
		stage.addActor(actor);
	}

	protected void onInit() {
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void hide() {
		// The stage and its batch are disposed on hide, so the screen cannot be shown again
		// afterwards. The stage does not own the batch, so it is disposed here.
		stage.dispose();
		batch.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// While paused, actors stop acting but the current state is still drawn.
		if (!paused) stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The reported size is ignored; the viewport takes the size stored by
		// ScreenScale.setDesignHeight and centers the camera.
		stage.getViewport().update(ScreenScale.screenWidth, ScreenScale.screenHeight, true);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
	}

}
