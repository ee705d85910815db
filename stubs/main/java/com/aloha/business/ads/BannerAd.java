// Stand-in for the business SDK's banner ad: fills no ad and shows nothing.
package com.aloha.business.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class BannerAd {
    private static final String TAG = "BannerAd";

    public BannerAd(Activity activity, ViewGroup container) {
    }

    public void load(String appId, String pos) {
        Log.i(TAG, "load appId=" + appId + " pos=" + pos + ": no ad");
    }

    public void destroy() {
    }
}
