/*
 * Shows a progress bar that drives asset loading for a target scene and then hands that scene to
 * the game. The constructor stops the current sounds, builds the bar and at once queues the
 * scene's music, sounds and atlases through loadScreen. Each draw then calls updateProgress, which
 * pumps the shared AssetManager and widens the bar. When that call reports done, draw queues the
 * stored scene type. The fill's horizontal scale, from 0 to 1, is the only progress state kept
 * between frames.
 */
package app.core;

import com.ElteTec.babycare.BabyCareGame;
import com.ElteTec.babycare.MusicManager;
import com.ElteTec.babycare.SoundManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;

import game.widgets.Assets;
import game.widgets.ScalableGroup;
import game.widgets.SpriteActor;

public class GameLoadingScreen extends ScalableGroup {

    /**
     * The scene queued when the bar finishes, which is also the scene whose assets the constructor
     * queued.
     */
    private BabyCareGame.SceneType screen;
    private SpriteActor progressBar;

    public GameLoadingScreen(float x, float y, BabyCareGame.SceneType screen) {
        SoundManager sm = BabyCareGame.getSfx();
        // The sound manager may be absent, so the stop is skipped when it is null.
        if (sm != null) sm.stopAndClearSounds();
        this.screen = screen;
        setPosition(x, y);
        buildBar();
        loadScreen(screen);
    }

    private void buildBar() {
        // Three layers from one atlas, stacked in add order: the background, then the scalable
        // fill line, then a front overlay drawn over the fill.
        SpriteActor pbback = new SpriteActor(0, 0, "gfx/loading/loading", "pbback");
        addActor(pbback);
        progressBar = new SpriteActor(0, 0, "gfx/loading/loading", "pbline");
        setOriginX(0f);
        // The fill starts empty, and updateProgress raises this scale toward 1.
        progressBar.setScaleX(0f);
        // Shifts the fill left by 49 percent of the background width, so a 400-pixel background
        // gives an x of -196.
        progressBar.setX(pbback.getWidth() * -0.49f);
        addActor(progressBar);
        addActor(new SpriteActor(0, 0, "gfx/loading/loading", "pbfront"));
    }

    // advances the bar toward the loading progress; true once loading is done and the bar is full
    private boolean updateProgress() {
        AssetManager mg = BabyCareGame.getAssets().getManager();

        // AssetManager.update loads one step of the queue and returns false while work remains.
        if (!mg.update()) {
            // The bar grows by at most one full width per second of frame time and never passes
            // the real progress. At scale 0.30, delta 0.016 and progress 0.50, the target 0.316 is
            // used. With progress 0.31, the bar stops at 0.31.
            float target = progressBar.getScaleX() + (Gdx.graphics.getDeltaTime() * 1f);
            if (target <= mg.getProgress()) {
                progressBar.setScaleX(target);
            } else {
                progressBar.setScaleX(mg.getProgress());
            }
        } else {
            // Once loading has finished, the fill keeps easing toward full width by the frame
            // delta, and only a true result from this call lets draw queue the scene.
            if (progressBar.adjustScaleX(1f, Gdx.graphics.getDeltaTime() * 1f))
                return true;
        }

        return false;
    }

    /**
     * Called from the constructor, so queuing happens before the first draw pumps the manager.
     * Calling it again queues another scene's assets but leaves the stored screen unchanged.
     */
    public void loadScreen(BabyCareGame.SceneType screen) {
        Assets as = BabyCareGame.getAssets();
        MusicManager mm = BabyCareGame.getMusic();
        SoundManager sm = BabyCareGame.getSfx();

        // Each case releases unused assets and queues through the music and sound managers before
        // queueing the atlases its scene needs. START and TABLET_CHOOSE_GAME first pause looping
        // tracks and start their own music. A scene type without a case queues nothing, so the bar
        // simply fills once update reports done.
        switch (screen) {
            case START:
                mm.pauseMusic("sfx/music/back_sleep.ogg");
                mm.pauseMusic("sfx/music/back_game.ogg");
                mm.pauseMusic("sfx/music/musicbox.ogg");
                mm.pauseMusic("sfx/music/baby_sleep.ogg");
                mm.pauseMusic("sfx/sounds/bath/shower.ogg");
                mm.pauseMusic("sfx/sounds/bedroom/freeze_0.ogg");
                mm.pauseMusic("sfx/sounds/kitchen/napkin_clear.ogg");
                mm.pauseMusic("sfx/sounds/kitchen/baby_clear.ogg");
                mm.pauseMusic("sfx/sounds/bath/bubbles.ogg");
                mm.pauseMusic("sfx/sounds/bath/wisp.ogg");
                mm.pauseMusic("sfx/music/tabletgame.ogg");
                // Of the tracks touched here, only menu.ogg is left playing, because it is not in
                // the pause list above.
                mm.playMusic("sfx/music/menu.ogg", 0.5f);
                as.unloadUnused();
                mm.queueStartMusic();
                sm.queueStartSounds();
                as.queueAtlas("gfx/start/start");
                break;
            case MENU:
                as.unloadUnused();
                mm.queueMenuMusic();
                sm.queueUiSounds();
                as.queueAtlas("gfx/menu/menu");
                break;
            case KITCHEN:
                as.unloadUnused();
                mm.queueKitchenMusic();
                sm.queueKitchenSounds();
                as.queueAtlas("gfx/kitchen/kitchen");
                break;
            case BEDROOM:
                as.unloadUnused();
                mm.queueBedroomMusic();
                sm.queueBedroomSounds();
                as.queueAtlas("gfx/bedroom/bedroom");
                break;
            case BATHROOM:
                as.unloadUnused();
                mm.queueBathMusic();
                sm.queueBathSounds();
                as.queueAtlas("gfx/bathroom/bathroom");
                break;
            case GAME_ROOM:
                as.unloadUnused();
                mm.queueGameRoomMusic();
                sm.queueGameRoomSounds();
                as.queueAtlas("gfx/gameroom/gameroom");
                break;
            case TABLET_BALLOONS:
                as.unloadUnused();
                mm.queueSyraVikMusic();
                sm.queueSyraVikSounds();
                as.queueAtlas("gfx/tablet_balloons/syravik");
                // Each tablet mini-game also queues the shared panel-control atlas alongside its
                // own.
                as.queueAtlas("gfx/panel_control/panelcontrol");
                break;
            case TABLET_OSTRICH_JUMP:
                as.unloadUnused();
                mm.queueOstrichMusic();
                sm.queueTabletOstrichSounds();
                as.queueAtlas("gfx/tablets_ostrich_jump/ostrichjump");
                as.queueAtlas("gfx/tablets_ostrich_jump/character.atlas");
                as.queueAtlas("gfx/panel_control/panelcontrol");
                break;
            case TABLET_TREE_JUMP:
                as.unloadUnused();
                mm.queueSolveLixMusic();
                sm.queueTabletSolveLixSounds();
                as.queueAtlas("gfx/tree_jump/solvelix");
                as.queueAtlas("gfx/tree_jump/bird.atlas");
                as.queueAtlas("gfx/panel_control/panelcontrol");
                break;
            case TABLET_CHOOSE_GAME:
                mm.pauseMusic("sfx/music/back_sleep.ogg");
                mm.pauseMusic("sfx/music/back_game.ogg");
                mm.pauseMusic("sfx/music/musicbox.ogg");
                mm.pauseMusic("sfx/music/baby_sleep.ogg");
                mm.pauseMusic("sfx/sounds/bath/shower.ogg");
                mm.pauseMusic("sfx/sounds/bedroom/freeze_0.ogg");
                mm.pauseMusic("sfx/sounds/kitchen/napkin_clear.ogg");
                mm.pauseMusic("sfx/sounds/kitchen/baby_clear.ogg");
                mm.pauseMusic("sfx/sounds/bath/bubbles.ogg");
                mm.pauseMusic("sfx/sounds/bath/wisp.ogg");
                // Unlike START, this list also pauses menu.ogg, and back_game.ogg is paused and
                // then played again at half volume.
                mm.pauseMusic("sfx/music/menu.ogg");
                mm.pauseMusic("sfx/music/tabletgame.ogg");
                mm.playMusic("sfx/music/back_game.ogg", 0.5f);
                as.unloadUnused();
                mm.queueBackMusic();
                sm.queueClickSound();
                as.queueAtlas("gfx/choose_game/choosegame");
                break;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Runs every frame, so loading moves forward only while this group is being drawn.
        if (updateProgress()) {
            BabyCareGame.queueScene(screen);
        }
    }
}
