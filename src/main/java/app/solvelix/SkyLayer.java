/*
 * Builds the sky layer. It holds four drifting clouds and the background image, and it moves up or
 * down by 5% of the screen height per second on scroll.
 */
package app.solvelix;

import com.badlogic.gdx.scenes.scene2d.Actor;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class SkyLayer extends ScalableGroup implements Scrollable {
    public SkyLayer() {
        super();
        velocityX = ScreenScale.percentOfWidth(0.20f);
        velocityY = ScreenScale.percentOfHeight(0.05f);

        for (int i = 0; i < 4; i++) {
            // Each index gets its own quarter of the width, so the first clouds are spread across
            // the screen.
            addCloudAt(i);
        }

        Actor skyBackground = new BackgroundImage(ScreenScale.percentOfWidth(0.5f), 0, "gfx/tree_jump/solvelix", "back");
        skyBackground.setY(0);
        addActor(skyBackground);
    }

    private void addCloudAt(int position) {
        int cloudType = ScreenScale.randomInt(3);
        int width = ScreenScale.screenWidth;
        // For example, with width 1000 the cloud for position 2 starts with its centre somewhere
        // between 500 and 750.
        int start = (width / 4) * position;
        int end = (width / 4) * (position + 1);
        start = ScreenScale.randomIntBetween(start, end);
        Cloud newCloud = new Cloud(cloudType, start);
        addActor(newCloud);
    }

    @Override
    public void scrollUp(float delta) {
        moveBy(0, velocityY * delta);
    }

    @Override
    public void onTap(int interval, SolveLixScreen.ClickType click) {

    }

    @Override
    public void scrollDown(float delta) {
        moveBy(0, -velocityY * delta);
    }

    @Override
    public void onRelease(int interval, SolveLixScreen.ClickType click) {

    }
}
