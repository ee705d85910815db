/*
 * Lets shared game code ask the host platform to open the store and run interstitials.
 */
package com.ElteTec.babycare;

public interface PlatformCallbacks {

    public void openStore();

    public boolean isInterstitialReady();

    public void showInterstitial();

}
