/*
 * Runs a background loop for one ad type that builds a fresh AdState each pass and, once a state
 * reports compatible, stores it in AdCache under that type and ends.
 */
package app.ads2;

import android.app.Activity;

import com.elvaro.plugin.DataY;

import app.ads3.AdCache;
import app.ads4.AdsManager;

public class AdPreloader {

    public static void showInterstitial(Activity activity, AdsManager bannerManager){

    }

    public static void preload(final DataY.AdsType type){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // polls every two seconds until an ad state becomes usable
                for(;;){
                    AdState state = new AdState(type, 1, false);

                    if(state.isCompatible(null)){
                        AdCache.setAd(type, state);
                        break;
                    }

                    try{
                        Thread.sleep(2000);
                    }catch(Exception e){}
                }
            }
        });
        // Daemon status lets the runtime exit while this loop is still polling.
        t.setDaemon(true);
        t.start();
    }
}
