/*
 * Puts an interstitial controller and a banner manager behind one object, passing each ad ID list
 * to its manager in reverse order. It fills the shared DataY values before either manager is
 * built. Calls to hide ads, show an interstitial or finish are forwarded to the managers. A pause
 * flag is kept under the instance lock, and an interstitial state integer is kept under the class
 * lock.
 */
package com.elvaro.plugin;

import android.app.Activity;

import app.ads2.AdPreloader;
import app.ads4.AdsManager;
import rennoTec.InterstitialController;

public class YovoSDK
{

    /**
     * Private Fields
     */
    private final InterstitialController mInterManager;
    private final AdsManager mBannerManager;
    private boolean mIsOnPause;

    /**
     * Public Static Fields
     */
    public static int IS_WAITED = 1;
    public static int IS_DONE = 0;

    /**
     * Shared by all instances. It starts at 0, the same value as IS_DONE.
     */
    private static int stateInter;

    /**
     * Contructors
     */
    public YovoSDK(Activity context, String[] inters, int intersDelay,
                   String[] banners, int bannersDelay)
    {
        // Runs first so that display and banner sizes are set before either manager is created.
        DataY.fInit(context);

        mInterManager = new InterstitialController(this, context, fReverseArray(inters), intersDelay);
        mBannerManager = new AdsManager(this, context, fReverseArray(banners), bannersDelay);

        AdPreloader.showInterstitial(context, mBannerManager);
    }

    /**
     * Builds a new array in reverse order, e.g. {a, b, c} becomes {c, b, a}. The input is left as
     * it is, and a null array throws a NullPointerException.
     */
    private String[] fReverseArray(String[] list)
    {
        String[] reverse = new String[list.length];
        for(int i = 0 ; i < list.length ; i++)
        {
            reverse[list.length-1-i] = list[i];
        }
        return reverse;
    }

    /**
     * Public Methods
     */
    public void fShowInter()
    {
        mInterManager.showIfReady();
    }

    public void fAdsBannerHide(boolean isHide)
    {
        mBannerManager.setAdHidden(isHide);
    }

    public void fAdsInterHide(boolean isHide)
    {
        mInterManager.setSuspended(isHide);
    }

    public int fGetBannerHeight()
    {
        return DataY.BANNER_HEIGHT_PX;
    }

    /**
     * Only calls showAd on the banner manager; the interstitial controller is not touched.
     */
    public void fFinish()
    {
        mBannerManager.showAd();
    }

    /**
     * Synchronized on this instance so a pause flag written on one thread is seen by readers on
     * other threads.
     */
    public synchronized void fOnPause(boolean isOnPause) {
        mIsOnPause = isOnPause;
    }

    public synchronized boolean fIsOnPause() {
        return mIsOnPause;
    }


    /**
     * Static Methods
     */
    public static int getInterState()
    {
        // Uses the class lock, which is separate from the instance lock used for the pause flag.
        synchronized (YovoSDK.class)
        {
            return stateInter;
        }
    }

    public static void setInterState(int stateInter)
    {
        synchronized (YovoSDK.class)
        {
            YovoSDK.stateInter = stateInter;
        }
    }

    public final String Ver = "011";
}
