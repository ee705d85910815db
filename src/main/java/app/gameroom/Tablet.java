/*
 * A draggable tablet in the game room; releasing it opens the tablet game chooser instead of
 * playing with the baby. Its sprite's listener moves the whole group during a drag, as
 * DraggableToy does, and locks the baby on touch-down. On release it stops all game-room sounds
 * and asks the game for the TABLET_CHOOSE_GAME scene. Its IS_PLAYED state hides it and starts the
 * baby's happy-box animation without registering as the baby's current toy, so the baby's act does
 * not send it home. IS_NOT_PLAYED shows it at a fixed point.
 */
package app.gameroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import com.ElteTec.babycare.BabyCareGame;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import app.scene.CharacterScene;

public class Tablet extends ScalableGroup implements PlayStateListener {
    private GameRoomBaby baby;

    public Tablet(GameRoomBaby baby) {
        super();
        this.baby=baby;
        addImage(baby);
        // Places the tablet at its fixed spot and shows it; unlike DraggableToy, it is given no
        // home point.
        onPlayStateChanged(PlayState.IS_NOT_PLAYED);
    }

    private void addImage(GameRoomBaby baby) {
        addActor(new TabletImage(baby,0,0,"gfx/gameroom/gameroom","tablet"));
    }

    @Override
    public void onPlayStateChanged(PlayState playState) {
        switch (playState) {
            case IS_PLAYED:
                BabyCareGame.getSfx().playSound("sfx/sounds/game_room/joy_long.ogg");
                setVisible(false);
                // Non-looping, so once it ends GameRoomBaby.act moves the baby straight to idle.
                baby.setState(CharacterScene.AnimState.GAME_ROOM_HAPPY_BOX,false);
                break;
            case IS_NOT_PLAYED:
                setVisible(true);
                setPosition(ScreenScale.percentOfWidth(0.17f),ScreenScale.percentOfHeight(0.3f));
                break;
        }
    }

    private class TabletImage extends SpriteActor {
        private float dragOffsetX;
        private float dragOffsetY;
        private float topEdge,rightEdge;

        public TabletImage(GameRoomBaby baby, float x, float y, String atlasName, String imageName) {
            super(x, y, atlasName, imageName);
            addDragListener(baby);
        }

        private void addDragListener(final GameRoomBaby baby) {
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent e,float x,float y,int pointer,int button) {
                    BabyCareGame.getSfx().playSound("sfx/sounds/all_scenes/click_0.ogg");
                    // Offset of the touch from the sprite's centre, in its own coordinates;
                    // together with the edges it sets the size of each drag step.
                    dragOffsetX=x-getWidth()/2.0f;
                    dragOffsetY=y-getHeight()/2.0f;
                    rightEdge=getX()+getWidth();
                    topEdge=getY()+getHeight();
                    Tablet.this.baby.setLocked(true);
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    super.touchDragged(event, x, y, pointer);
                    // Moves the enclosing Tablet group; the sprite keeps its place inside it, and
                    // the edges are read again after the move.
                    getTablet().moveBy(x-rightEdge-dragOffsetX,y-topEdge-dragOffsetY);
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
                    // Unlike a toy, release never calls onPlayStateChanged here; it switches
                    // scenes instead.
                    BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.TABLET_CHOOSE_GAME);
                }
            });
        }

        private Tablet getTablet() {
            return Tablet.this;
        }
    }
}
