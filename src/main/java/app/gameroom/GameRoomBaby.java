/*
 * Drives the baby in the game room: it cycles through idle, waiting and desire animations, reacts
 * to toy animations, and shows a hand hint pointing from one of the room's toys to itself.
 * Whenever the current animation finishes, act picks the next state, choosing at random between
 * waiting and desire, or between idle and happy. During a drag, toys call setLocked; when played,
 * they call setCurrentToy and setState, and the baby later sends the current toy home. Hints spawn
 * only on an unlocked change from waiting or desire to idle, and every other state removes them.
 */
package app.gameroom;

import com.ElteTec.babycare.BabyCareGame;

import app.hand.HandRepeat;
import app.scene.CharacterScene;
import game.widgets.BaseScreen;
import game.widgets.ScreenScale;
import scene.actor.Cloud;

public class GameRoomBaby extends CharacterScene {
    /**
     * Index into room.toys of the last hinted toy; spawnHint advances it before use.
     */
    private int toyIndex = ScreenScale.randomInt(4);
    private GameRoomScene room;
    private PlayStateListener currentToy;
    private HandRepeat hint;
    private boolean locked;

    public GameRoomBaby(BaseScreen gameScreen) {
        super(gameScreen, "gfx/baby/game_room.json");
        room = (GameRoomScene) gameScreen;
        skeleton.setPosition(ScreenScale.percentOfWidth(0.5f), ScreenScale.percentOfHeight(0.3f));
        setPosition(ScreenScale.percentOfWidth(0.5f),ScreenScale.percentOfHeight(0.3f));
        setState(AnimState.GAME_ROOM_IDLE,true);
    }

    // show a hand hint from the next toy to the baby
    private void spawnHint(){
        // Pre-increments, then wraps: with four toys, 3 becomes 4 % 4 = 0, so the hints walk
        // through the toys in order.
        toyIndex=++toyIndex%room.toys.length;
        getParent().addActor(hint=new HandRepeat(room.toys[toyIndex].getCenterX(),
                room.toys[toyIndex].getCenterY(),
                getCenterX(),getCenterY(),
                0.4f*ScreenScale.screenHeight,2,0));
    }

    @Override
    public void setState(AnimState state, boolean loop) {
        // The hint survives waiting and desire, so it stays up while the baby asks for a toy;
        // removal runs before the spawn below, so a new hint replaces the old one.
        if(state!=AnimState.GAME_ROOM_WAITING && state!=AnimState.GAME_ROOM_DESIRE){
            if(hint!=null){
                hint.remove();
                hint=null;
            }
        }

        if(!locked){
            // The null check guards the case where no state has been set yet.
            if(currentState!=null &&
                    (currentState==AnimState.GAME_ROOM_WAITING || currentState==AnimState.GAME_ROOM_DESIRE) &&
                    state==AnimState.GAME_ROOM_IDLE){
                spawnHint();
            }
        }

        super.setState(state, loop);
    }

    public void setCurrentToy(PlayStateListener playStateListener){
        currentToy=playStateListener;
    }

    public void setLocked(boolean isLocked){
        // Both locking and unlocking drop the current hint.
        locked = isLocked;
        if(hint!=null){
            hint.remove();
            hint=null;
        }
    }

    @Override
    public void act(float delta){
        super.act(delta);
        if(hasStateFinished(delta)){
            switch(currentState) {
                case GAME_ROOM_HAPPY:
                    setState(AnimState.GAME_ROOM_IDLE,true);
                    break;
                case GAME_ROOM_IDLE:
                    if(ScreenScale.randomInt(3)%2==0) {
                        setState(AnimState.GAME_ROOM_WAITING, false);
                        return;
                    }
                    BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/desire.ogg");
                    setState(AnimState.GAME_ROOM_DESIRE, false);
                    effect = new Cloud(getCenterX(),getCenterY() + ScreenScale.percentOfHeight(0.43f));
                    getParent().addActor(effect);
                    return;
                // Reached when any state other than happy or idle ends, such as a toy animation,
                // happy-box, waiting or desire. Any toy still being played goes back home before
                // the next state is chosen.
                default:
                    if(currentToy!=null){
                        currentToy.onPlayStateChanged(PlayStateListener.PlayState.IS_NOT_PLAYED);
                        currentToy=null;
                    }
                    if(currentState==AnimState.GAME_ROOM_HAPPY_BOX){
                        setState(AnimState.GAME_ROOM_IDLE,true);
                        return;
                    }
                    // Happy-box always returns to idle. Any other case goes to idle unless the
                    // random draw gives 1, in which case the baby plays the looping happy
                    // animation with the joy sound.
                    if(ScreenScale.randomInt(4)!=1) {
                        setState(AnimState.GAME_ROOM_IDLE, true);
                        return;
                    }
                    BabyCareGame.getSfx().playSound("sfx/sounds/game_room/joy.ogg");
                    setState(AnimState.GAME_ROOM_HAPPY,true);
            }
        }
    }

    public PlayStateListener getCurrentToy(){
        return currentToy;
    }
}
