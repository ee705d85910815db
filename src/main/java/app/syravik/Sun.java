/*
 * A sun sprite that turns slowly clockwise about its centre, one degree per second.
 */
package app.syravik;

import com.badlogic.gdx.utils.Align;

import game.widgets.SpriteActor;

public class Sun extends SpriteActor {

    public Sun(float x, float y) {
        super(x, y, "gfx/tablet_balloons/syravik", "sun");
        
        setOrigin(Align.center);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        rotateBy(-1 * delta);
    }
}
