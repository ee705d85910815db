/*
 * Drives a full-screen overlay that starts fully transparent. It starts to show only after a tap
 * whose interval is above 10. From then on each scrollDown call raises its opacity, capped at 1.
 */
package app.solvelix;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class FadingSprite extends SpriteActor implements Scrollable {

    /**
     * Once set, this flag is never cleared.
     */
    private boolean revealed;
    protected float alpha = 0;

    public FadingSprite(float x, float y, String atlas, String region) {
        super(x, y, atlas, region);
        setTouchable(Touchable.disabled);
    }

    @Override
    public void scrollUp(float delta) {

    }

    @Override
    public void onTap(int interval, SolveLixScreen.ClickType click) {
        if(interval > 10) {
            revealed = true;
        }
    }

    @Override
    protected void setRegion(String packName, String regionName) {
        region = BabyCareGame.getAssets().findRegion(packName, regionName);
        // The region is stretched to the whole screen, whatever its own size.
        setWidth(ScreenScale.screenWidth);
        setHeight(ScreenScale.screenHeight);
    }

    @Override
    public void scrollDown(float delta) {
        if(revealed) {
            // Opacity grows by 0.05 per second of scrollDown, so reaching full opacity takes 20
            // seconds of scrolling down.
            alpha += delta * 0.05f;

            if(alpha > 1) {
                alpha = 1;
            }
        }
    }

    @Override
    public void onRelease(int interval, SolveLixScreen.ClickType click) {

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Only the alpha field sets transparency. The colour alpha and parentAlpha are not used,
        // and the batch alpha goes back to 1 after drawing.
        batch.setColor(color.r, color.g, color.b, alpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setColor(color.r, color.g, color.b, 1);
    }
}
