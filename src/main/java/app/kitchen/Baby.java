/*
 * Drives the kitchen baby: it places the skeleton and group, adds the touch area that the food and
 * napkin listeners hit-test, and chooses a follow-up animation when the current one finishes. A
 * mess level from NO to VERY, raised by cake bites and lowered by napkin wiping, picks which
 * variant plays. pendingAction lets the napkin queue a clean or idle animation to follow the
 * current clean animation; any setState call drops it. Finished desire and waiting animations also
 * ask the screen for its next hint.
 */
package app.kitchen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.scene.CharacterScene;
import game.widgets.BaseScreen;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import scene.actor.Cloud;
import com.ElteTec.babycare.BabyCareGame;

public class Baby extends CharacterScene {

    private MessLevel messLevel = MessLevel.NO;

    /**
     * Consumed only by the KITCHEN_CLEAN cases in act; other states ignore it.
     */
    private AnimState pendingAction;
    public SpriteActor touchArea;

    private KitchenScreen screen;

    public Baby(BaseScreen screen) {
        super(screen, "gfx/baby/kitchen.json");
        this.screen = (KitchenScreen) screen;
        skeleton.setPosition(
                ScreenScale.percentOfWidth(0.65f),
                ScreenScale.percentOfHeight(0.25f));
        setPosition(
                ScreenScale.percentOfWidth(0.65f),
                ScreenScale.percentOfHeight(0.25f));

        addTouchArea();
        setState(AnimState.KITCHEN_IDLE, true);
    }

    private void addTouchArea() {
        TextureRegion reg = BabyCareGame.getAssets().findRegion("gfx/loading/loading", "touchfree");
        // Both region sizes are set to 700 before the SpriteActor is built from the region.
        reg.setRegionWidth(700);
        reg.setRegionHeight(700);
        // Placed inside the baby group, at x 0 and a quarter of screen height up, so it moves with
        // the baby.
        touchArea = new SpriteActor(0, ScreenScale.percentOfHeight(0.25f), reg);
        addActor(touchArea);
    }

    public enum MessLevel {
        NO, BIT, MIDDLE, VERY
    }

    public void queueState(AnimState state) {
        pendingAction = state;
    }

    // Plays the animation matching the current mess level.
    public void playByLevel(AnimState no, AnimState bit, AnimState middle, AnimState very) {
        // Each branch loops the chosen state; a null argument for the current level is passed
        // straight to setState.
        switch (messLevel) {
            case NO:
                setState(no, true);
                break;
            case BIT:
                setState(bit, true);
                break;
            case MIDDLE:
                setState(middle, true);
                break;
            case VERY:
                setState(very, true);
                break;
        }
    }

    @Override
    public void setState(AnimState state, boolean loop) {
        super.setState(state, loop);

        // A queued state survives only until the next setState, including the ones act makes.
        pendingAction = null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Once hasStateFinished reports true, elapsed is reset and the switch picks the follow-up
        // state.
        if (hasStateFinished(delta)) {
            elapsed = 0;
            switch (currentState) {
                case KITCHEN_IDLE:
                    // An even randomInt(3) result picks the waiting animation; an odd one picks
                    // desire and adds a thought cloud.
                    if (ScreenScale.randomInt(3) % 2 == 0) {
                        BabyCareGame.getSfx().playSound("sfx/sounds/kitchen/waiting_eat.ogg");
                        setState(AnimState.KITCHEN_WAITING_EAT, false);
                    } else {
                        BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/desire.ogg");
                        setState(AnimState.KITCHEN_DESIRE, false);
                        // The cloud is placed 43% of screen height above the baby's centre. It
                        // is added to the parent, so it does not move with the baby.
                        effect = new Cloud(getCenterX(), getCenterY() + ScreenScale.percentOfHeight(0.43f));
                        getParent().addActor(effect);
                    }
                    break;
                case KITCHEN_DESIRE:
                    setState(AnimState.KITCHEN_IDLE, false);
                    // Back in idle, showNextHint places the hand; it does nothing while a food is
                    // being dragged.
                    screen.showNextHint();

                    break;
                case KITCHEN_WAITING_EAT:
                    setState(AnimState.KITCHEN_IDLE, false);
                    screen.showNextHint();
                    break;
                case KITCHEN_DRINK_MILK:
                case KITCHEN_CHEW:
                    BabyCareGame.getSfx().playSound("sfx/sounds/kitchen/happy_eat.ogg");
                    setState(AnimState.KITCHEN_HAPPY_EAT, true);
                    break;
                case KITCHEN_HAPPY_EAT:
                case KITCHEN_HAPPY:
                    setState(AnimState.KITCHEN_IDLE, false);
                    break;
                case KITCHEN_CLEAN_0:
                case KITCHEN_CLEAN_1:
                case KITCHEN_CLEAN_2:
                case KITCHEN_CLEAN_3:
                    // Clean animations stay put until a state is queued: the napkin queues the
                    // next clean level while wiping and the matching idle on release.
                    if (pendingAction != null) {
                        setState(pendingAction, true);
                        pendingAction = null;
                    }
                    break;
                // The messy D1 to D3 variants run chew, happy eat, then the matching looping idle;
                // those idle states have no case here, so they keep looping until something else
                // sets a state.
                case KITCHEN_HAPPY_EAT_D1:
                    setState(AnimState.KITCHEN_IDLE_D1, true);
                    break;
                case KITCHEN_CHEW_D1:
                    BabyCareGame.getSfx().playSound("sfx/sounds/kitchen/happy_eat.ogg");
                    setState(AnimState.KITCHEN_HAPPY_EAT_D1, true);
                    break;
                case KITCHEN_HAPPY_EAT_D2:
                    setState(AnimState.KITCHEN_IDLE_D2, true);
                    break;
                case KITCHEN_CHEW_D2:
                    BabyCareGame.getSfx().playSound("sfx/sounds/kitchen/happy_eat.ogg");
                    setState(AnimState.KITCHEN_HAPPY_EAT_D2, true);
                    break;
                case KITCHEN_HAPPY_EAT_D3:
                    setState(AnimState.KITCHEN_IDLE_D3, true);
                    break;
                case KITCHEN_CHEW_D3:
                    BabyCareGame.getSfx().playSound("sfx/sounds/kitchen/happy_eat.ogg");
                    setState(AnimState.KITCHEN_HAPPY_EAT_D3, true);
                    break;
            }
        }
    }

    // Queues the animation matching the current mess level for after the current one.
    public void queueByLevel(AnimState no, AnimState bit, AnimState middle, AnimState very) {
        // Stores the choice without playing it, replacing any state already queued.
        switch (messLevel) {
            case NO:
                queueState(no);
                break;
            case BIT:
                queueState(bit);
                break;
            case MIDDLE:
                queueState(middle);
                break;
            case VERY:
                queueState(very);
                break;
        }
    }

    public boolean isOverTouchArea(float x, float y) {
        float tx = touchArea.getAbsoluteX();
        float ty = touchArea.getAbsoluteY();
        // Bounds are strict, so an edge point is outside. Example: with the area at absolute x 100
        // and width 700, x 100 and x 800 fail and x 101 passes if y is also inside.
        if (x <= tx || x >= tx + touchArea.getWidth()) {
            return false;
        } else if (y <= ty || y >= ty + touchArea.getHeight()) {
            return false;
        }

        return true;
    }

    public MessLevel getMessLevel() {
        return messLevel;
    }

    public AnimState getPendingAction() {
        return pendingAction;
    }

    public void reduceMess() {
        // Steps one level toward NO; at NO it stays.
        switch (messLevel) {
            case VERY:
                messLevel = MessLevel.MIDDLE;
                break;
            case MIDDLE:
                messLevel = MessLevel.BIT;
                break;
            case BIT:
                messLevel = MessLevel.NO;
                break;
        }
    }

    public void increaseMess() {
        // Steps one level toward VERY; at VERY it stays.
        switch (messLevel) {
            case NO:
                messLevel = MessLevel.BIT;
                break;
            case BIT:
                messLevel = MessLevel.MIDDLE;
                break;
            case MIDDLE:
                messLevel = MessLevel.VERY;
                break;
        }
    }
}
