/*
 * A sprite that ignores touches and scales about its centre. Once startFade is called, each frame
 * lowers its own alpha and enlarges it, and it detaches itself from its parent when fully
 * transparent.
 */
package app.solvelix;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import game.widgets.SpriteActor;

public class FadeOutImage extends SpriteActor {
    private float alpha = 1f;
    private boolean fading;


    public FadeOutImage(float parentX, float parentY, String atlas, String regionName) {
        super(parentX, parentY, atlas, regionName);
        setTouchable(Touchable.disabled);
        setOrigin(Align.center);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (fading) {
            // Alpha falls 2 per second, so from 1 it is gone after about 0.5 s. Scale grows by 2.2
            // per second, so a scale of 1 reaches about 2.1 by then.
            alpha -= delta * 2f;
            setScale(getScaleX() + delta * 2f * 1.1f);

            // Removal happens on the first frame alpha drops below zero, so the last drawn frame
            // may still be slightly visible.
            if (alpha < 0f) {
                alpha = 0f;
                remove();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * alpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Resets the batch alpha to 1 so actors drawn after this one are not faded too.
        batch.setColor(color.r, color.g, color.b, 1f);
    }

    public void startFade() {
        fading = true;
    }
}
