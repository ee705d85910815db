/*
 * Runs the game as one libGDX Game whose object is stored in a static field by create, so every
 * static helper here works on that one object. loadScene builds a fresh screen for a SceneType and
 * swaps it in at once. queueScene instead records a pending scene and asks the platform for an
 * interstitial, and render loads that scene on the first frame where the platform reports the
 * interstitial ready. notifySceneChanged tells the interstitial manager about each scene and posts
 * a privacy event that is visible only for MENU.
 */
package com.ElteTec.babycare;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.dorroro.privacy.PrivacyChangedEvent;

import app.bathroom.BathroomRoom;
import app.bedroom.BedroomRoom;
import app.gameroom.GameRoomScene;
import app.kitchen.KitchenScreen;
import app.levelselect.LevelSelectScreen;
import app.menu.MenuStage;
import app.obsalix.OstrichJumpStage;
import app.splash.SplashScreen;
import app.startscene.StartScreen;
import app.syravik.SyraVikScreen;
import app.solvelix.SolveLixScreen;

import app.ads.InterstitialManager;
import game.widgets.Assets;
import game.widgets.ScreenScale;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class BabyCareGame extends Game {

    /**
     * Set in create, not in the constructor, so any static method here throws a
     * NullPointerException if called before libGDX calls create.
     */
    public static BabyCareGame instance;
    public SceneType currentScene;
    private Assets assets;
    private MusicManager music;
    private SoundManager sfx;

    /**
     * Non-null while a scene change waits for an interstitial; queueScene ignores new requests
     * until render loads the scene and resets this to null.
     */
    public SceneType pendingScene = null;

    private PlatformCallbacks platform;

    public BabyCareGame(PlatformCallbacks platform) {
        this.platform = platform;
    }

    public enum SceneType implements Serializable{
        // @formatter:off
        PRELOAD,
        LOADING,
        MENU,
        START,
        KITCHEN,
        GAME_ROOM,
        TABLET_CHOOSE_GAME,
        TABLET_BALLOONS,
        TABLET_OSTRICH_JUMP,
        TABLET_TREE_JUMP,
        BEDROOM,
        BATHROOM;
        // @formatter:on
    }


    public static PlatformCallbacks getPlatform() {
        return instance.platform;
    }


   public static void notifySceneChanged(BabyCareGame.SceneType scene) {
       InterstitialManager.getInstance().switchScreen(scene);
        if (scene == BabyCareGame.SceneType.MENU) {
            EventBus.getDefault().post(new PrivacyChangedEvent(true));
        } else {
            EventBus.getDefault().post(new PrivacyChangedEvent(false));
        }

    }


    @Override
    public void create() {
        instance = this;
        ScreenScale.setDesignHeight(800);
        assets = new Assets();
        loadScene(BabyCareGame.SceneType.PRELOAD);
    }

    /**
     * Always creates a new screen, even when scene equals currentScene. LOADING has no case, so it
     * only updates currentScene and keeps the current screen.
     */
    public static void loadScene(SceneType scene) {
        instance.currentScene = scene;
        switch (scene) {
            case PRELOAD:
                instance.setScreen(new SplashScreen());
                break;
            case MENU:
                instance.setScreen(new MenuStage());
                break;
            case START:
                instance.setScreen(new StartScreen());
                break;
            case KITCHEN:
                instance.setScreen(new KitchenScreen());
                break;
            case GAME_ROOM:
                instance.setScreen(new GameRoomScene());
                break;
            case BEDROOM:
                instance.setScreen(new BedroomRoom());
                break;
            case BATHROOM:
                instance.setScreen(new BathroomRoom());
                break;
            case TABLET_CHOOSE_GAME:
                instance.setScreen(new LevelSelectScreen());
                break;
            case TABLET_BALLOONS:
                instance.setScreen(new SyraVikScreen());
                break;
            case TABLET_OSTRICH_JUMP:
                instance.setScreen(new OstrichJumpStage());
                break;
            case TABLET_TREE_JUMP:
                instance.setScreen(new SolveLixScreen());
                break;
        }
    }
    public static void queueScene(BabyCareGame.SceneType scene) {
        // The first request wins: queueing KITCHEN and then BATHROOM before the switch leaves
        // KITCHEN pending and drops BATHROOM.
        if (instance.pendingScene == null) {
            instance.pendingScene = scene;

            if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
                getPlatform().showInterstitial();
            }
        }
    }


    public static Assets getAssets() {
        return instance.assets;
    }

    /**
     * Null until initMusic runs; getSfx is likewise null until initSfx runs.
     */
    public static MusicManager getMusic() {
        return instance.music;
    }

    public static SoundManager getSfx() {
        return instance.sfx;
    }

    public static void initMusic() {
        instance.music = new MusicManager();
    }

    public static void initSfx() {
        instance.sfx = new SoundManager();
    }

    @Override
    public void render() {
        super.render();

        // Checked after the frame is drawn. pendingScene is cleared only after loadScene returns,
        // so a queueScene call made from the new screen's constructor is still ignored.
        if (pendingScene != null && platform != null && platform.isInterstitialReady()) {
            loadScene(pendingScene);
            pendingScene = null;
        }
    }
}
