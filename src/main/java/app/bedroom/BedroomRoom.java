/*
 * Builds the night bedroom screen: it swaps the menu music for the sleep track, stacks the
 * background, bed, baby scene, blanket slider, table, night light, music box and back button, and
 * then runs onInit. The scene, night light and music box read the public nightBackground,
 * nightLight and musicBox fields to switch the room to morning, and the scene calls showFrost when
 * the baby starts to get cold.
 */
package app.bedroom;

import com.ElteTec.babycare.BabyCareGame;
import app.hand.HandRepeat;
import game.widgets.BaseScreen;
import game.widgets.MinWidthSprite;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import game.widgets.TwoStateButton;

public class BedroomRoom extends BaseScreen {

    public MinWidthSprite nightBackground;
    public HandRepeat frost;
    public MusicBox musicBox;
    public NightLight nightLight;

    public BedroomRoom() {
        super();
        BabyCareGame.getMusic().stopMusic("sfx/music/menu.ogg");
        BabyCareGame.getMusic().playMusic("sfx/music/back_sleep.ogg",0.55f);
        // buildRoom must finish before onInit so that every actor, and the fields the other
        // bedroom classes read, already exist.
        buildRoom();
        onInit();
    }

    public void onIdle() {
    }

    private void buildRoom() {

        addActor( nightBackground = new MinWidthSprite(ScreenScale.percentOfWidth(0.5f),ScreenScale.percentOfHeight(0.5f),"gfx/bedroom/bedroom","backnight") );
        addActor( new SpriteActor(ScreenScale.percentOfWidth(0.7f),ScreenScale.percentOfHeight(0.45f),"gfx/bedroom/bedroom","bed") );

        BedroomScene scene;
        // The scene is created before the slider, night light and music box because each of them
        // takes it as a constructor argument; add order is also draw order, so the blanket is
        // drawn over the baby.
        addActor( scene = new BedroomScene(this) );
        addActor( new CoverletSlider( ScreenScale.percentOfWidth(0.68f), ScreenScale.percentOfHeight(0.0f), scene, this ) );

        SpriteActor table;
        addActor( (table = new SpriteActor(ScreenScale.percentOfWidth(0.23f),ScreenScale.percentOfHeight(0.3f),"gfx/bedroom/bedroom","table")) );

        // The night light is added before musicBox is assigned, so room.musicBox is still null
        // while NightLight's constructor runs. Both items sit 130 scaled pixels to either side of
        // the table's centre.
        addActor( (nightLight = new NightLight(table.getCenterX() + ScreenScale.scaledPixels(130),ScreenScale.percentOfHeight(0.54f), scene, this)) );
        addActor( (musicBox = new MusicBox(table.getCenterX() - ScreenScale.scaledPixels(130),ScreenScale.percentOfHeight(0.51f), scene, this)) );

        addActor( new TwoStateButton(ScreenScale.scaledPixels(65),ScreenScale.screenHeight - ScreenScale.scaledPixels(65),"gfx/bedroom/bedroom","butbacknotclicked","butbackclicked","sfx/sounds/all_scenes/click_0.ogg") {
            @Override
            protected void onClick() {
                BabyCareGame.notifySceneChanged(BabyCareGame.SceneType.START);
            }
        });

        BabyCareGame.getMusic().playMusic("sfx/music/back_sleep.ogg",0.55f);

    }

    /**
     * Setting frost to null afterwards makes repeated calls do nothing, so the blanket can call
     * this on every touch.
     */
    public void removeFrost(){
        if(frost != null) {
            frost.remove();
            frost = null;
        }
    }

    public void clearFrost(){
        if(frost != null) {
            frost.remove();
            frost = null;
        }
    }

    /**
     * Clearing first keeps at most one frost actor on screen, even if the cold state is entered
     * again.
     */
    public void showFrost(){
        clearFrost();
        addActor( frost = new HandRepeat( ScreenScale.percentOfWidth(0.7f), ScreenScale.percentOfHeight(0.1f), ScreenScale.percentOfWidth(0.7f), ScreenScale.percentOfHeight(0.3f), 0.2f * ScreenScale.screenHeight, 20, 70) );
    }

    public void onSleepStarted(){}
    public void onSleepEnded(){}
}
