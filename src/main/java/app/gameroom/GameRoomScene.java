/*
 * Builds the game room screen. It switches from menu music to the room's background music, then
 * adds the background, the baby, three draggable toys, the tablet and a back button that leads to
 * the start scene. The toys array is public because the baby reads it to place its hand hints, and
 * its length of four sets how many toys the hints cycle through.
 */
package app.gameroom;

import com.ElteTec.babycare.BabyCareGame;

import app.scene.CharacterScene;
import game.widgets.BaseScreen;
import game.widgets.MinWidthSprite;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.TwoStateButton;

public class GameRoomScene extends BaseScreen{
    /**
     * Indexes 0 to 2 hold a DraggableToy and index 3 holds the Tablet; buildItems fills every
     * slot.
     */
    public ScalableGroup[] toys = new ScalableGroup[4];

    public GameRoomScene(){
        super();

        // music
        BabyCareGame.getMusic().stopMusic("sfx/music/menu.ogg");
        BabyCareGame.getMusic().playMusic("sfx/music/back_game.ogg",0.55f);
        // Ui elements
        buildItems();
        onInit();
    }

    private void buildItems() {
        // back
        addActor(new MinWidthSprite(ScreenScale.percentOfWidth(0.5f),ScreenScale.percentOfHeight(0.5f),
                "gfx/gameroom/gameroom","back"));
        // Main character
        GameRoomBaby gameRoomBaby;
        // The baby is created first because each toy is given a reference to it.
        addActor(gameRoomBaby=new GameRoomBaby(this));
        // ball toy
        addActor(toys[0]=new DraggableToy(ScreenScale.percentOfWidth(0.17f),ScreenScale.percentOfHeight(0.58f),
                "gfx/gameroom/gameroom","ball",gameRoomBaby,
                CharacterScene.AnimState.GAME_ROOM_BALL,
                "sfx/sounds/game_room/ball_0.ogg"));
        // drum toy
        addActor(toys[1]=new DraggableToy(ScreenScale.percentOfWidth(0.85f),ScreenScale.percentOfHeight(0.565f),
                "gfx/gameroom/gameroom","drum",gameRoomBaby,
                CharacterScene.AnimState.GAME_ROOM_DRUM,
                "sfx/sounds/game_room/drum_0.ogg"));
        // rattle toy
        addActor(toys[2]=new DraggableToy(ScreenScale.percentOfWidth(0.83f),ScreenScale.percentOfHeight(0.3f),
                "gfx/gameroom/gameroom","rattle",gameRoomBaby,
                CharacterScene.AnimState.GAME_ROOM_RATTLE,
                "sfx/sounds/game_room/rattle.ogg"));
        // tablet
        addActor(toys[3]=new Tablet(gameRoomBaby));

        // buttons
        // back
        addActor(new TwoStateButton(ScreenScale.scaledPixels(65f),ScreenScale.screenHeight-
                ScreenScale.scaledPixels(65f),
                "gfx/gameroom/gameroom",
                "butbacknotclicked","butbackclicked",
                "sfx/sounds/all_scenes/click_0.ogg"){
            // Leaves the game room for the start scene.
            @Override
            protected void onClick() {
                BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.START);
            }
        });

    }
}
