// Stand-in for the business SDK's interstitial ad: fills no ad and shows nothing.
package com.aloha.business.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String pos;

    public InterstitialAd(Activity activity) {
    }

    public void load(String appId, String pos, boolean autoShow) {
        this.pos = pos;
        Log.i(TAG, "load appId=" + appId + " pos=" + pos + ": no ad");
    }

    public void show() {
        Log.i(TAG, "show pos=" + pos + ": no ad");
    }
}
