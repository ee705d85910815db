/*
 * Drives the bathroom baby's Spine animation cycle. Each time a clip has run its full duration,
 * act either moves on from idle to a waiting or desire clip, or tells the current toy it is no
 * longer being played and starts the queued clip or idle. The setState override keeps the room's
 * pistol shooter shooting only while the pistol clip is active, and it drops any queued clip.
 */
package app.bathroom;

import static game.widgets.ScreenScale.percentOfHeight;
import static game.widgets.ScreenScale.percentOfWidth;
import static game.widgets.ScreenScale.randomInt;

import app.gameroom.PlayStateListener;
import app.scene.CharacterScene;
import com.ElteTec.babycare.BabyCareGame;
import game.widgets.BaseScreen;
import game.widgets.ScreenScale;
import scene.actor.Cloud;

public class BathroomCharacter extends CharacterScene {

    private PlayStateListener currentItem;
    private BathroomRoom room;


    public BathroomCharacter(BaseScreen game) {
        super(game, "gfx/baby/bathroom.json", 0.8f);

        room = (BathroomRoom) game;
        // The skeleton and the actor are put at the same screen point, because the skeleton is
        // drawn from its own position.
        skeleton.setPosition(percentOfWidth(0.65f), percentOfHeight(0.43f));
        setPosition(percentOfWidth(0.65f), percentOfHeight(0.43f));
        setState(AnimState.BATHROOM_IDLE, true);
    }

    private AnimState queuedState;

    /**
     * The queued clip starts when the current clip finishes. A later call overwrites it, and any
     * setState clears it.
     */
    public void queueState(AnimState state) {
        queuedState = state;
    }

    @Override
    public void setState(AnimState state, boolean loop) {
        super.setState(state, loop);

        // Null while the room is still being built, because the character is created before the
        // shooter.
        if (room.shooter != null) {
            room.shooter.setState(state == AnimState.BATHROOM_PISTOL ?
                    PistolShooter.PistolState.IS_SHOOTING : PistolShooter.PistolState.IS_STOPPED);
        }

        // Cleared even when the base class ignores a request for the clip that is already playing.
        queuedState = null;
    }

    public void setCurrentItem(PlayStateListener currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!hasStateFinished(delta)) return;

        // Reset here as well, because setState does nothing for the clip already playing, and
        // elapsed would then keep growing past stateDuration.
        elapsed = 0;
        switch (currentState) {
            case BATHROOM_IDLE: {
                room.showOverlay();
                // An even randomInt result picks the silent waiting clip, and an odd one picks the
                // desire clip with sound.
                int desireType = randomInt(3) % 2;

                if (desireType == 0) {
                    setState(AnimState.BATHROOM_WAITING, false);
                } else {
                    BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/desire.ogg");
                    setState(AnimState.BATHROOM_DESIRE, false);

                    // The cloud sits a third of the screen height above the baby's center, and the
                    // base class removes it on the next clip change.
                    effect = new Cloud(getCenterX(),
                            getCenterY() + ScreenScale.percentOfHeight(0.33f), 0.7f);
                    getParent().addActor(effect);
                    return;
                }
                // Both branches return here, so the item and queue handling below only run when a
                // clip other than idle ends.
                return;
            }
        }

        if (currentItem != null) {
            // The toy is told it is no longer being played once any non-idle clip ends.
            currentItem.onPlayStateChanged(PlayStateListener.PlayState.IS_NOT_PLAYED);
            currentItem = null;
        }

        // A queued clip plays looped. Without one, the baby falls back to looping idle.
        if (queuedState != null) {
            setState(queuedState, true);
            queuedState = null;
        } else {
            setState(AnimState.BATHROOM_IDLE, true);
        }
    }

    public PlayStateListener getCurrentItem() {
        return currentItem;
    }
}
