/*
 * Tests the static YovoSDKUnity bridge on a plain Robolectric activity. fInit must copy the
 * display size and package name into DataY. fShowInter must move the interstitial state from
 * IS_WAITED to IS_DONE when no ready ad is cached, except while inter ads are hidden. The ad cache
 * and state are static, so each test clears the INTER entry first. The pause flag is checked too,
 * as are the two interstitial activities, which must finish at once when nothing is cached.
 */
package com.elvaro.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;

import app.ads2.AdState;
import app.ads3.AdCache;
import rennoTec.InterYovoLandScapeY;
import rennoTec.InterYovoPortraitY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YovoSDKUnityTest {

    @Test
    public void initReadsTheDisplayAndWithNoCachedAdTheInterstitialReportsDoneUnlessHidden() {
        AdCache.clearAd(DataY.AdsType.INTER);
        Activity activity = Robolectric.setupActivity(Activity.class);
        YovoSDKUnity.fInit(activity, new String[] {"inter"}, 30, new String[] {"banner"}, 30);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        assertEquals(metrics.widthPixels, DataY.DISPLAY_WIDTH);
        assertEquals(metrics.heightPixels, DataY.DISPLAY_HEIGHT);
        assertEquals(activity.getPackageName(), DataY.PACKAGE_NAME);
        assertTrue(YovoSDKUnity.fGetBannerHeight() > 0);

        YovoSDK.setInterState(YovoSDK.IS_WAITED);
        // While inter ads are hidden, fShowInter must leave the state at IS_WAITED.
        YovoSDKUnity.fAdsInterHide(true);
        YovoSDKUnity.fShowInter();
        // idle runs anything fShowInter posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YovoSDK.IS_WAITED, YovoSDK.getInterState());

        YovoSDKUnity.fAdsInterHide(false);
        YovoSDKUnity.fShowInter();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YovoSDK.IS_DONE, YovoSDK.getInterState());

        // An ad cached but not ready yet is not shown.
        AdCache.setAd(DataY.AdsType.INTER, new AdState(DataY.AdsType.INTER, 1, false));
        YovoSDK.setInterState(YovoSDK.IS_WAITED);
        YovoSDKUnity.fShowInter();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YovoSDK.IS_DONE, YovoSDK.getInterState());
        // The not-ready cached ad is skipped just as an empty cache is: the state still becomes
        // IS_DONE, and no activity starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AdCache.clearAd(DataY.AdsType.INTER);

        YovoSDKUnity.fOnPause(true);
        assertTrue(YovoSDKUnity.fIsOnPause());
        YovoSDKUnity.fOnPause(false);
        assertFalse(YovoSDKUnity.fIsOnPause());
        // No assertion follows, so these calls are only required not to throw.
        YovoSDKUnity.fAdsBannerHide(true);
        YovoSDKUnity.fFinish();
    }

    @Test
    public void interstitialScreensWithNoCachedAdCloseAtOnce() {
        AdCache.clearAd(DataY.AdsType.INTER);
        // Each interstitial activity must finish during setup when the INTER entry is cleared.
        assertTrue(Robolectric.setupActivity(InterYovoPortraitY.class).isFinishing());
        assertTrue(Robolectric.setupActivity(InterYovoLandScapeY.class).isFinishing());
    }
}
