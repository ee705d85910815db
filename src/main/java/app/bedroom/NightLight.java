/*
 * Draws the night-light switch and a full-screen dark mask that is shown only while the light is
 * off. setLightState keeps the switch picture, the mask and the music box hooks in step. A tap
 * turns the light off for good, sets the scene's nightLightOff flag and queues the next sleep
 * state. The scene sets MORNING, which hides the mask; after morningReached, every state change is
 * ignored.
 */
package app.bedroom;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class NightLight extends ScalableGroup {

    /**
     * The mask is resized to the whole screen and made untouchable in the constructor, so taps
     * pass through it to the objects under it.
     */
    private SpriteActor mask = new SpriteActor(ScreenScale.percentOfWidth(0.5f),ScreenScale.percentOfHeight(0.5f),"gfx/bedroom/bedroom","masknight");
    private NightLightState lightState;
    private BedroomScene screen;
    private NightLightSwitch switchActor;
    private BedroomRoom room;

    public NightLight(float x, float y, BedroomScene screen, BedroomRoom room) {
        super();
        this.screen = screen;
        this.room = room;
        // The group itself stays at its default position, so the switch is placed directly at the
        // room coordinates passed in; that is why the absolute centre getters below use the
        // switch.
        switchActor = new NightLightSwitch(screen,x,y);
        addActor(switchActor);
        mask.setSize(ScreenScale.screenWidth,ScreenScale.screenHeight);
        mask.setCenter(ScreenScale.percentOfWidth(0.5f),ScreenScale.percentOfHeight(0.5f));
        mask.setTouchable(Touchable.disabled);
        addActor(mask);
        // During construction room.musicBox is still null, so this call only sets the picture and
        // hides the mask.
        setLightState(NightLightState.ON);
    }

    public void setLightState(NightLightState state) {
        // The scene sets MORNING before it sets morningReached; later calls, including taps,
        // change nothing.
        if(screen.morningReached) return;
        lightState = state;
        MusicBox musicBox;
        if(state == NightLightState.ON) {
            switchActor.setRegionFromAtlas("gfx/bedroom/bedroom", "nightlighton");
            mask.setVisible(false);
            if((musicBox = room.musicBox) == null) return;
            musicBox.onOpened();
        }
        else if(state == NightLightState.OFF) {
            switchActor.setRegionFromAtlas("gfx/bedroom/bedroom", "nightlightoff");
            mask.setVisible(true);
            if((musicBox = room.musicBox) != null) musicBox.onClosed();
            else return;
        }
        else if(state == NightLightState.MORNING){
            mask.setVisible(false);
            if((musicBox = room.musicBox) == null) return;
            musicBox.onOpened();
        }
    }

    @Override
    public float getAbsoluteCenterX() {
        return switchActor.getAbsoluteCenterX();
    }

    @Override
    public float getAbsoluteCenterY() {
        return switchActor.getAbsoluteCenterY();
    }

    public enum NightLightState {
        ON,
        OFF,
        MORNING
    }

    public class NightLightSwitch extends SpriteActor {

        public NightLightSwitch(final BedroomScene screen, final float x, final float y) {
            super(x, y, "gfx/bedroom/bedroom", "nightlighton");
            addSwitchListener(screen);
        }

        private void addSwitchListener(final BedroomScene screen) {
            addListener(
                    new InputListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            room.onIdle();
                            // Only the ON state reacts, so the light can be switched off once but
                            // never back on, and a tap after MORNING does nothing.
                            if(lightState == NightLightState.ON) {
                                BabyCareGame.getSfx().playSound("sfx/sounds/bedroom/nightlight_switch.ogg");
                                setLightState(NightLightState.OFF);
                                // The scene flag is set before queueSleepState, which reads it to choose
                                // the next baby state.
                                screen.nightLightOff = true;
                                // This does nothing before warm-up, but the flag stays set and is
                                // read when forceSleepState runs after warm-up.
                                screen.queueSleepState();
                            }
                            return true;
                        }
                    }
            );

        }
    }
}
