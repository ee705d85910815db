/*
 * Lets the player drag a toy picture onto the baby. A group holds one sprite whose touch listener
 * moves the whole group while the finger moves, and plays the toy on release. Playing hides the
 * toy, plays its sound, registers it with the baby as the current toy and starts the baby
 * animation tied to this toy. Returning it puts the group back at its home point and shows it
 * again. The baby is locked during a drag and unlocked after release, and GameRoomBaby sends the
 * toy home once the toy's animation ends.
 */
package app.gameroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import com.ElteTec.babycare.BabyCareGame;
import game.widgets.ScalableGroup;
import game.widgets.SpriteActor;
import app.scene.CharacterScene;

public class DraggableToy extends ScalableGroup implements PlayStateListener {

    private GameRoomBaby baby;
    private float homeX,homeY;
    /**
     * Baby animation started when this toy is played; this is not the PlayState passed to
     * onPlayStateChanged, whose parameter shares the name.
     */
    private CharacterScene.AnimState playState;
    private String sound;

    public DraggableToy(float homeX, float homeY, String atlasPath,String regName,GameRoomBaby baby,CharacterScene.AnimState state,String soundPath) {
        super();
        this.baby=baby;
        playState=state;
        this.homeX=homeX;
        this.homeY=homeY;
        sound = soundPath;
        addActor(new ToyImage(0,0,atlasPath,regName));
        // Starts the toy visible at its home point, the same state it is put back into after each
        // play.
        onPlayStateChanged(PlayState.IS_NOT_PLAYED);
    }

    @Override
    public void onPlayStateChanged(PlayState playState) {
        switch (playState){
            case IS_PLAYED:
                BabyCareGame.getSfx().playSound(sound);
                setVisible(false);
                // Registered before the animation starts so that GameRoomBaby.act can send this
                // toy home when the non-looping animation finishes.
                baby.setCurrentToy(this);
                baby.setState(this.playState,false);
                break;
            case IS_NOT_PLAYED:
                setPosition(homeX,homeY);
                setVisible(true);
                break;
        }
    }

    /**
     * Sprite placed at the group's origin that turns touches into moves of the enclosing
     * DraggableToy.
     */
    private class ToyImage extends SpriteActor{
        private float dragOffsetX;
        private float dragOffsetY;
        private float topEdge,rightEdge;

        public ToyImage(float x, float y, String atlasName, String imageName){
            super(x, y, atlasName, imageName);
            addDragListener();
        }

        private void addDragListener() {
            addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent e,float x,float y,int pointer,int button) {
                    BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/click_0.ogg");
                    // Offset of the touch from the sprite's centre, in the sprite's own
                    // coordinates; together with the edges below it sets how far the group shifts
                    // on each drag event.
                    dragOffsetX=x-getWidth()/2.0f;
                    dragOffsetY=y-getHeight()/2.0f;
                    rightEdge=getX()+getWidth();
                    topEdge=getY()+getHeight();
                    baby.setLocked(true);
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    super.touchDragged(event, x, y, pointer);
                    // Moves the group, not the sprite, so the sprite keeps its place inside the
                    // group; the edges are read again after every move.
                    getDraggableToy().moveBy(x-rightEdge-dragOffsetX,y-topEdge-dragOffsetY);
                    rightEdge = getX()+getWidth();
                    topEdge = getY()+getHeight();
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // stop all game room sounds
                    BabyCareGame.getSfx().stopSound("sfx/sounds/game_room/ball_0.ogg");
                    BabyCareGame.getSfx().stopSound("sfx/sounds/game_room/confetti_0.ogg");
                    BabyCareGame.getSfx().stopSound("sfx/sounds/game_room/drum_0.ogg");
                    BabyCareGame.getSfx().stopSound("sfx/sounds/game_room/rattle.ogg");
                    BabyCareGame.getSfx().stopSound("sfx/sounds/game_room/joy_long.ogg");
                    BabyCareGame.getSfx().stopSound("sfx/sounds/game_room/joy.ogg");

                    // Whatever toy is currently played, this one or another, goes home first. This
                    // must come before playing this toy, because IS_PLAYED sets the current toy to
                    // this, and clearing it afterwards would drop that.
                    if(baby.getCurrentToy()!=null){
                        baby.getCurrentToy().onPlayStateChanged(PlayState.IS_NOT_PLAYED);
                        baby.setCurrentToy(null);
                    }
                    // A release anywhere plays the toy; the drop point is not checked. The baby is
                    // still locked here, so the state change this triggers cannot spawn a hand
                    // hint.
                    onPlayStateChanged(PlayState.IS_PLAYED);
                    // Unlocking also removes any hint that is showing.
                    baby.setLocked(false);
                }
            });
        }

        private DraggableToy getDraggableToy() {
            return DraggableToy.this;
        }
    }
}
