/*
 * Plays the loading animation from gfx/baby/loading.json, with both the skeleton and the actor
 * placed at the horizontal centre, 35 percent of the way up the screen.
 */
package app.core;

import app.scene.CharacterScene;
import game.widgets.BaseScreen;
import game.widgets.ScreenScale;

public class LoadingActor extends CharacterScene{

    public LoadingActor(BaseScreen screen) {
        super(screen, "gfx/baby/loading.json");

        skeleton.setPosition(
                ScreenScale.percentOfWidth(0.5f),
                ScreenScale.percentOfHeight(0.35f));

        setPosition(
                ScreenScale.percentOfWidth(0.5f),
                ScreenScale.percentOfHeight(0.35f));

        setState(AnimState.LOADING_LOADING, true);
    }

    @Override
    public void act(float delta) {
        // Only forwards to the character scene's frame update.
        super.act(delta);
    }

}
