/*
 * Shows a remotely configured interstitial ad on certain scene changes and sends the game to a
 * loading stage for the requested scene. switchScreen posts its ad work to a Handler on the main
 * looper and then calls setScreen straight away on the caller's thread, without waiting for the
 * posted block. Inside that block the ad is created lazily and loaded, the previous and new scene
 * names are compared, and the ad is shown on the first entry to START or on a move either way
 * between START and one of six rooms. lastScreen is read and written only inside the posted block.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ElteTec.babycare.BabyCareGame;
import com.ElteTec.babycare.MainActivity;
import com.aloha.business.ads.InterstitialAd;
import com.aloha.business.config.RemoteConfig;

import app.core.LoadingStage;

public class InterstitialManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no null check or locking.
     */
    private static InterstitialManager instance = new InterstitialManager();

    public static InterstitialManager getInstance() {
        return instance;
    }

    private Handler handler;
    private InterstitialAd interstitial;

    /**
     * The ad object is created only once, and only when MainActivity.instance already exists. The
     * app id and placement are read again from RemoteConfig on every call.
     */
    private void loadInterstitial() {
        if (interstitial == null) {
            if (MainActivity.instance != null) {
                interstitial = new InterstitialAd(MainActivity.instance);
            }
        }
        String appid = RemoteConfig.getInstance().get("gdt_ap_k");
        String interstitialPos = RemoteConfig.getInstance().get("gdt_cha_pos");
        String s2 = " initInterstitial appid=" + appid+ " interstitialPos=" + interstitialPos;
        // A load is requested only when both config values are non-empty.
        if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(interstitialPos)) {

            interstitial.load(appid, interstitialPos, false);
        }
    }

    private String lastScreen;


    public void switchScreen(final BabyCareGame.SceneType sceneType) {
        // Created on first use, and every later post goes through the same Handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadInterstitial();
                String currentScreen = sceneType.name();
                String s = "加载插页 lastScreen=" + lastScreen + " current=" + currentScreen;
                // Show the interstitial when entering START for the first time or when moving between START and a room
                if ((lastScreen == null && TextUtils.equals("START", currentScreen))
                        || matchesTransition("START", "MENU", lastScreen, currentScreen)
                        || matchesTransition("START", "KITCHEN", lastScreen, currentScreen)
                        || matchesTransition("START", "TABLET_CHOOSE_GAME", lastScreen, currentScreen)
                        || matchesTransition("START", "BEDROOM", lastScreen, currentScreen)
                        || matchesTransition("START", "BATHROOM", lastScreen, currentScreen)
                        || matchesTransition("START", "GAME_ROOM", lastScreen, currentScreen)) {
                    interstitial.show();
                }
                // Stored after the check, so the next call compares against this scene.
                lastScreen = currentScreen;
            }
        });
        // Runs on the caller's thread as soon as the block has been posted.
        BabyCareGame.instance.setScreen(new LoadingStage(sceneType));
    }

    /**
     * Matches the pair in either direction: ("START", "MENU") is true for MENU→START as well as
     * for START→MENU, and false for MENU→KITCHEN.
     */
    private boolean matchesTransition(String lastExpected, String currentExpected, String lastScreen, String currentScreen){
        return  (TextUtils.equals(lastExpected, lastScreen) && TextUtils.equals(currentExpected, currentScreen))
                ||(TextUtils.equals(currentExpected, lastScreen) && TextUtils.equals(lastExpected, currentScreen));
    }
}
