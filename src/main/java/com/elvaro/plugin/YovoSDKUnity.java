/*
 * Gives static entry points to a single YovoSDK instance, for callers that cannot hold object
 * references. fInit must be called first because it builds and stores that instance. Every other
 * static method dereferences the stored instance, so calling one of them earlier throws a
 * NullPointerException. Each call locks on the class, so calls from different threads run one at a
 * time.
 */
package com.elvaro.plugin;

import android.app.Activity;

public class YovoSDKUnity
{
    public YovoSDK YOVO_SDK;
    /**
     * Replaced on every fInit call.
     */
    private static YovoSDKUnity YOVO_SDK_UNITY;

    public YovoSDKUnity(Activity context, String[] inters, int intersDelay,
                        String[] banners, int bannersDelay)
    {
        YOVO_SDK = new YovoSDK(context, inters, intersDelay, banners, bannersDelay);
    }

    /**
     * The constructor is public, but the static methods reach only the instance stored by the
     * latest fInit.
     */
    public static YovoSDKUnity fInit(Activity context, String[] inters, int intersDelay,
                                     String[] banners, int bannerDelay)
    {
        synchronized (YovoSDKUnity.class)
        {
            YOVO_SDK_UNITY = new YovoSDKUnity(context, inters, intersDelay, banners, bannerDelay);
            return YOVO_SDK_UNITY;
        }
    }

    public static void fShowInter()
    {
        synchronized (YovoSDKUnity.class)
        {
            YOVO_SDK_UNITY.YOVO_SDK.fShowInter();
        }
    }

    public static void fAdsBannerHide(boolean isHide)
    {
        synchronized (YovoSDKUnity.class)
        {
            YOVO_SDK_UNITY.YOVO_SDK.fAdsBannerHide(isHide);
        }
    }

    public static void fAdsInterHide(boolean isHide)
    {
        synchronized (YovoSDKUnity.class)
        {
            YOVO_SDK_UNITY.YOVO_SDK.fAdsInterHide(isHide);
        }
    }

    /**
     * Returns the banner height that DataY.fInit computed while YovoSDK was being constructed.
     */
    public static int fGetBannerHeight() {
        synchronized (YovoSDKUnity.class)
        {
            return YOVO_SDK_UNITY.YOVO_SDK.fGetBannerHeight();
        }
    }

    public static void fFinish() {
        synchronized (YovoSDKUnity.class)
        {
            YOVO_SDK_UNITY.YOVO_SDK.fFinish();
        }
    }

    public static void fOnPause(boolean isOnPause) {
        synchronized (YovoSDKUnity.class)
        {
            YOVO_SDK_UNITY.YOVO_SDK.fOnPause(isOnPause);
        }
    }

    public static boolean fIsOnPause() {
        synchronized (YovoSDKUnity.class)
        {
            return YOVO_SDK_UNITY.YOVO_SDK.fIsOnPause();
        }
    }

}
