/*
 * Decides when to start an interstitial screen. showIfReady returns while suspended; otherwise it
 * moves to the UI thread. There it skips a launch within the interval since the last one.
 * Otherwise it starts the activity matching the screen orientation, but only if the cached
 * interstitial is loaded and ready. Each skip on the UI thread sets the inter state to IS_DONE.
 */
package rennoTec;

import android.app.Activity;
import android.content.Intent;

import app.ads3.AdCache;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

public class InterstitialController {

    private Activity activity;
    private final long intervalMillis;
    private volatile boolean suspended;

    private volatile long lastShownTime;

    public InterstitialController(YovoSDK sdk, Activity acty, String[] inters, int timeInterval) {
        activity = acty;
        // Converts seconds to milliseconds in long math: 30 gives 30000.
        intervalMillis = timeInterval * 1000L;
    }

    private synchronized void launchInterstitial(long start) {
        // Only values 1 and 2 start a screen and update lastShownTime. Any other value starts
        // nothing and sets no inter state.
        switch (DataY.SCREEN_ORIENTATION) {
            case 1:
                lastShownTime = start;
                activity.startActivity(new Intent(activity.getApplicationContext(), InterYovoPortraitY.class));
                break;
            case 2:
                lastShownTime = start;
                activity.startActivity(new Intent(activity.getApplicationContext(), InterYovoLandScapeY.class));
                break;
        }
    }

    public void showIfReady() {
        if (suspended) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // lastShownTime starts at 0, so the first call passes. The bound is inclusive:
                // with 30000, a call exactly 30000 ms after the last launch is still skipped.
                if (start - lastShownTime <= intervalMillis) {
                    YovoSDK.setInterState(YovoSDK.IS_DONE);
                    return;
                }

                if (AdCache.isAdLoaded(DataY.AdsType.INTER) && AdCache.getAd(DataY.AdsType.INTER).isReady()) {
                    launchInterstitial(start);
                } else if (AdCache.isAdLoaded(DataY.AdsType.INTER)) {
                    // A cached ad that is not ready yet is not shown.
                    YovoSDK.setInterState(YovoSDK.IS_DONE);
                } else {
                    // No interstitial is cached at all.
                    YovoSDK.setInterState(YovoSDK.IS_DONE);
                }
            }
        });
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
