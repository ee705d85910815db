/*
 * Runs one collectible star. It scrolls with the decor and waits until the shared hit zone
 * overlaps it while the game timer is running. Collecting it plays a sound, adds one point and
 * switches it to a fade state. In that state it grows and fades, then removes itself.
 */
package app.obsalix;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import panelcontrol.ControlPanel;

public class CollectibleStar extends ScrollingDecor {

    public enum StarState {
        IS_WAITING,
        IS_DISSAPEARING
    }

    /**
     * Fade level used only in draw, where it is multiplied with the actor colour alpha and
     * parentAlpha. It goes from 1 down to 0.
     */
    private float alpha = 1.0f;
    private StarState state = StarState.IS_WAITING;
    private HitZone hitChecker;
    private ControlPanel gameProgress;

    public CollectibleStar(HitZone hitZone, ControlPanel gameProgress, float startX, float startY, String atlasName, String regionName, float speedModifier) {
        super(startX, startY, atlasName, regionName, speedModifier);
        hitChecker = hitZone;
        this.gameProgress = gameProgress;
        setOrigin(Align.center);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        float fadeRate = delta * 2;

        switch (state) {
            case IS_WAITING:
                // A star can be collected only once, because the state leaves IS_WAITING right
                // after scoring.
                if (gameProgress.getTimer().isRunning() && hitChecker.overlapsActor(this)) {
                    BabyCareGame.getSfx().playSound("sfx/sounds/tablet_ostrich/star.ogg");
                    gameProgress.getScoreCounter().add(1);
                    this.state = StarState.IS_DISSAPEARING;
                }
                break;
            case IS_DISSAPEARING:
                // The fade and the growth both move by 2 per second. At 60 fps each frame takes
                // off about 0.033, so alpha reaches 0 in about half a second while the scale grows
                // by about 1.
                alpha -= fadeRate;
                setScale(getScaleX() + fadeRate);

                // Alpha is clamped to 0 before remove(), so a draw that still runs this frame
                // cannot use a negative alpha.
                if (alpha < 0) {
                    alpha = 0;
                    remove();
                }
                break;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * alpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Puts the batch alpha back to 1 so later actors are not drawn faded.
        batch.setColor(color.r, color.g, color.b, 1);
    }

    /**
     * Only a waiting star gets the default off-screen handling, so a star that is fading finishes
     * its animation even after leaving the screen.
     */
    @Override
    protected void onOffscreen() {
        if (state == StarState.IS_WAITING) super.onOffscreen();
    }
}
