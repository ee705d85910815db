/*
 * A full-width sky image that moves up or down by 5% of the screen height per second when it is
 * told to scroll, and ignores taps.
 */
package app.solvelix;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.widgets.MinWidthSprite;
import game.widgets.ScreenScale;

public class BackgroundImage extends MinWidthSprite implements Scrollable {

    public BackgroundImage(float x, float y, String atlas, String region) {
        super(x, y, atlas, region);
        speedY = ScreenScale.percentOfHeight(0.05f);
        // Touch is disabled so taps pass through to the actors behind it.
        setTouchable(Touchable.disabled);
    }

    @Override
    public void scrollUp(float delta) {
        moveBy(0, speedY * delta);
    }

    @Override
    public void onTap(int interval, SolveLixScreen.ClickType click) {

    }

    @Override
    public void scrollDown(float delta) {
        moveBy(0, -speedY * delta);
    }

    @Override
    public void onRelease(int interval, SolveLixScreen.ClickType click) {

    }
}
