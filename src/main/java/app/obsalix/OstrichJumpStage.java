/*
 * Builds the ostrich-jump screen. It swaps the background music, resets the shared scroll speed
 * and builds the actor tree, then runs onInit. A full-width background catches taps and makes the
 * player fly. The spawners and the player are added in a fixed order after it, and the shared
 * ControlPanel goes on the stage last. Children are drawn in the order they are added, so the
 * player draws over every spawner and the panel draws over all of them.
 */
package app.obsalix;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import game.widgets.BaseScreen;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import panelcontrol.ControlPanel;

public class OstrichJumpStage extends BaseScreen {

    /**
     * Shared by every scroller; being static, it is reset to 1 by each new screen so no value
     * carries over from an earlier instance.
     */
    public static float speedScale = 1.0f;
    private OstrichPlayer player;

    public OstrichJumpStage() {
        super();
        BabyCareGame.getMusic().stopMusic("sfx/music/back_game.ogg");
        // Stops the shared background track before this screen's track starts at 0.35 volume.
        BabyCareGame.getMusic().playMusic("sfx/music/backostrich.ogg",0.35f);

        speedScale = 1.0f;
        // The stage is built before onInit so that setup code finds the actors already in place.
        buildStage();
        onInit();
    }

    private void buildStage() {
        // The background keeps the full screen width but takes its height from the scaled region
        // height, so the aspect is not locked.
        Actor background = new SpriteActor(ScreenScale.percentOfWidth(0.5f), ScreenScale.percentOfHeight(0.5f), "gfx/tablets_ostrich_jump/ostrichjump", "back") {
            @Override
            protected void setRegion(String packName, String regionName) {
                region = BabyCareGame.getAssets().findRegion(packName, regionName);
                setWidth(ScreenScale.screenWidth);
                setHeight(ScreenScale.scaledPixels(region.getRegionHeight()));
            }
        };

        // Pins the top edge of the background to the top of the screen. Whatever the region height
        // leaves below it is uncovered at the bottom.
        background.setY(ScreenScale.screenHeight - background.getHeight());

        // Tapping the background makes the player fly. player is assigned later in
        // buildStage, before any touch can arrive.
        background.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BabyCareGame.getSfx().playSound("sfx/sounds/tablet_ostrich/fly.ogg");
                player.startFlying();
                // Returning true claims the touch, so this listener also gets the later events of
                // the same gesture.
                return true;
            }
        });
        addActor(background);

        // The ControlPanel is created before the player and the bonus spawner because both take it
        // in their constructors and share its timer and score.
        ControlPanel gameProgress = new ControlPanel(this, BabyCareGame.SceneType.TABLET_OSTRICH_JUMP);
        player = new OstrichPlayer(this, gameProgress, 0.9f);
        // The sun is a single ScrollingDecor with a negative speed modifier of 0.2% of the screen
        // width.
        ScrollingDecor sun = new ScrollingDecor(ScreenScale.percentOfWidth(0.8f), ScreenScale.percentOfHeight(0.8f), "gfx/tablets_ostrich_jump/ostrichjump", "sun", -ScreenScale.percentOfWidth(0.002f));

        addActor(sun);
        addActor(new CloudSpawner());
        addActor(new HazardSpawner());
        addActor(new DecorSpawnerLarge());
        addActor(new DecorSpawnerSmall());
        addActor(new GroundSpawner());
        addActor(new FlippedDecorSpawner());
        addActor(new RandomDecorSpawner());
        addActor(new FarGroundSpawner());
        addActor(new BonusSpawner(player, gameProgress));

        addActor(player);
        // The panel goes on this.stage rather than through this screen's addActor used for the
        // other actors.
        this.stage.addActor(gameProgress);
    }
}
