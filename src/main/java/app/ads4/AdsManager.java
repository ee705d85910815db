/*
 * Keeps the hosting Activity given at construction, while showAd and setAdHidden have empty bodies
 * and the SDK, banner and delay arguments are not kept.
 */
package app.ads4;

import android.app.Activity;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

public class AdsManager {
    private final Activity activity;

    public AdsManager(YovoSDK sdk, Activity activity, String[] banners, int bannersDelay){
        this.activity = activity;
        DataY.AdsNetworks adNetwork =  DataY.AdsNetworks.NO_NETWORK;
    }

    public void showAd() {

    }

    public void setAdHidden(boolean hidden) {

    }
}
