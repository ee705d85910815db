/*
 * Drives the baby's bedroom animation as a state machine whose next state is chosen each time the
 * current animation finishes. It runs idle sleep, then getting cold (showing frost), then waits in
 * COLD until the blanket calls finishWarmUp. After that, the two public flags set by the night
 * light and music box choose the sleep animation, and after enough SLEEP runs the room turns to
 * day and the baby wakes. queueState defers a change until the current run ends, while setState
 * applies it at once and drops any queued state.
 */
package app.bedroom;

import app.scene.CharacterScene;
import com.ElteTec.babycare.BabyCareGame;
import game.widgets.BaseScreen;
import game.widgets.ScreenScale;
import yovo.dream.DreamSequence;

public class BedroomScene extends CharacterScene {

    private BedroomRoom room;
    private AnimState pendingState;
    public boolean nightLightOff, warmedUp, morningReached, musicBoxOpened;

    /**
     * Builds the baby, then starts the first sleep state; while in that state no care actions
     * change anything, because queueSleepState and forceSleepState are ignored until warmedUp.
     */
    public BedroomScene(BaseScreen screen) {
        super(screen, "gfx/baby/bedroom.json");
        // The screen must be a BedroomRoom, or this cast throws; the room is needed for the frost
        // and morning changes.
        room = (BedroomRoom) screen;
        skeleton.setPosition( ScreenScale.percentOfWidth(0.7f), ScreenScale.percentOfHeight(0.2f) );
        setPosition( ScreenScale.percentOfWidth(0.7f), ScreenScale.percentOfHeight(0.2f) );
        setState(AnimState.BEDROOM_IDLE_SLEEP, true);
    }

    /**
     * The queued state is applied by act only when the current animation finishes, and any direct
     * setState call discards it first.
     */
    public void queueState(AnimState state) {
        pendingState = state;
    }

    @Override
    public void setState(AnimState state, boolean loop) {
        super.setState(state, loop);
        if(state == AnimState.BEDROOM_WAKE){
            BabyCareGame.getMusic().stopMusic("sfx/music/baby_sleep.ogg");
            BabyCareGame.getMusic().stopMusic("sfx/music/musicbox.ogg");
            BabyCareGame.getSfx().playSound("sfx/sounds/bedroom/wakeup.ogg");
        }
        else if(state == AnimState.BEDROOM_SLEEP){
            BabyCareGame.getMusic().playMusic("sfx/music/baby_sleep.ogg",1f);
        }
        // Every entry into SLEEP adds another DreamSequence to the parent, so the scene must
        // already be on the stage by then; the constructor's first state is not SLEEP.
        if(state == AnimState.BEDROOM_SLEEP){
            getParent().addActor( new DreamSequence(room) );
        }
        // Cleared here so that a state already applied, whether queued or set directly, is not
        // replayed at the end of the next run.
        pendingState = null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Trace: IDLE_SLEEP ends, then the freeze loop plays, COLD_START starts and frost is
        // shown; COLD_START ends and COLD loops until the blanket warms the baby; COLD_END ends
        // and finishWarmUp now picks a sleep state.
        if(hasStateFinished(delta)) {
            elapsed = 0;
            // a queued state takes precedence over the normal state flow
            if(pendingState != null)
                setState(pendingState,true);
            else
                switch (currentState){
                    case BEDROOM_IDLE_SLEEP:
                        BabyCareGame.getMusic().playMusic("sfx/sounds/bedroom/freeze_0.ogg",1f);
                        setState(AnimState.BEDROOM_COLD_START, true);
                        room.showFrost();
                        return;
                    case BEDROOM_COLD_START:
                        setState(AnimState.BEDROOM_COLD, true);
                        return;
                    case BEDROOM_COLD_END:
                        finishWarmUp();
                        return;

                    case BEDROOM_SLEEP:
                        // runCount counts finished SLEEP runs; the 15th switches the room to day
                        // and wakes the baby.
                        runCount++;
                        if(runCount >= 15){
                            // setLightState(MORNING) runs before morningReached is set, because
                            // NightLight ignores every change once that flag is true; the music
                            // box close is not guarded by the flag.
                            room.nightBackground.setRegionFromAtlas("gfx/bedroom/bedroom","backday");
                            room.nightLight.setLightState(NightLight.NightLightState.MORNING);
                            room.musicBox.close();
                            morningReached = true;
                            setState(AnimState.BEDROOM_WAKE, true);
                        }
                        return;
                    case BEDROOM_WAKE:
                        setState(AnimState.BEDROOM_IDLE_WAKE_UP, true);
                        return;

                    case BEDROOM_FALLS_ASLEEP_1:
                    case BEDROOM_FALLS_ASLEEP_2:
                        runCount++;
                        if(runCount >= 2) {
                            BabyCareGame.getSfx().playSound("sfx/sounds/bedroom/yawn.ogg");
                            setState(AnimState.BEDROOM_WANTS_TO_SLEEP, true);
                        }
                        return;
                    // After forcing the sleep state, the empty room hooks report the result: the
                    // light still on calls onSleepStarted, and the light off with the box closed
                    // calls onSleepEnded.
                    case BEDROOM_WANTS_TO_SLEEP:
                        forceSleepState();
                        if(nightLightOff) {
                            if(!musicBoxOpened)
                                room.onSleepEnded();
                        }
                        else
                            room.onSleepStarted();
                        return;
                }
            }
    }

    public void queueSleepState(){
        if(!warmedUp) return;
        // Both the light off and the box open give SLEEP; neither gives FALLS_ASLEEP_1; exactly
        // one gives FALLS_ASLEEP_2.
        queueState(nightLightOff && musicBoxOpened ?
                AnimState.BEDROOM_SLEEP :
                (!nightLightOff && !musicBoxOpened ?
                AnimState.BEDROOM_FALLS_ASLEEP_1 :
                AnimState.BEDROOM_FALLS_ASLEEP_2
                ));
    }

    public void forceSleepState(){
        if(!warmedUp) return;
        setState(nightLightOff && musicBoxOpened ?
                AnimState.BEDROOM_SLEEP :
                (!nightLightOff && !musicBoxOpened ?
                        AnimState.BEDROOM_FALLS_ASLEEP_1 :
                        AnimState.BEDROOM_FALLS_ASLEEP_2
                ),true);
    }

    /**
     * The first call, made from COLD or COLD_START, plays the warm sound and runs COLD_END once
     * without looping. When COLD_END finishes, act calls this again, and that call falls through
     * to forceSleepState. A call made while still in IDLE_SLEEP skips COLD_END and goes straight
     * to a sleep state.
     */
    public void finishWarmUp(){
        warmedUp = true;
        if(currentState == AnimState.BEDROOM_COLD || currentState == AnimState.BEDROOM_COLD_START) {
            BabyCareGame.getSfx().playSound("sfx/sounds/bedroom/warmed_1.ogg");
            setState(AnimState.BEDROOM_COLD_END, false);
        }
        else forceSleepState();
    }

}
