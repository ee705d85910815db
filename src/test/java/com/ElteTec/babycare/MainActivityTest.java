/*
 * Checks MainActivity under Robolectric: banner loading gated on two remote config values, a
 * privacy link and service label shown after a delay in reply to an event bus post, the choice of
 * store intent, and interstitial readiness. Config values are written to the remote_config shared
 * preferences before an activity is set up. Results are read back from Robolectric's shadow log,
 * its queue of started activities, and the clock of the paused main looper.
 */
package com.ElteTec.babycare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorroro.privacy.PrivacyChangedEvent;
import com.dorroro.privacy.WebviewActivity;
import com.elvaro.plugin.YovoSDK;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * commit writes synchronously, so the value is stored before the next setupActivity reads it.
     */
    private static void config(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text equals the
     * given string, or null when there is none. contentEquals compares by content, so a styled
     * CharSequence with the same characters also matches.
     */
    private static TextView findLabel(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findLabel(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loadsTheBannerOnlyWhenAppIdAndPositionAreSet() {
        // With only the app id set, nothing is logged under BannerAd. Preferences persist within
        // the test, so the second activity sees both values and must log exactly one line carrying
        // the position.
        config("gdt_ap_k", "app-1");
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowLog.getLogsForTag("BannerAd").isEmpty());

        config("gdt_ban_pos", "banner-1");
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, ShadowLog.getLogsForTag("BannerAd").size());
        assertTrue(ShadowLog.getLogsForTag("BannerAd").get(0).msg.contains("pos=banner-1"));
    }

    @Test
    public void privacyEventShowsTheLinkLaterAndTheLinkOpensThePrivacyPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View decor = activity.getWindow().getDecorView();

        EventBus.getDefault().post(new PrivacyChangedEvent(true));
        // On the paused looper, the label is absent at 299 ms and present one millisecond later,
        // which pins the show delay at 300 ms after the post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertNull(findLabel(decor, "\u9690\u79c1\u534f\u8bae"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        TextView link = findLabel(decor, "\u9690\u79c1\u534f\u8bae");
        TextView service = findLabel(decor, "\u5ba2\u670dQQ:10000000000");
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(View.VISIBLE, service.getVisibility());

        // Clicking the link must start WebviewActivity, with the local asset page passed in the
        // url extra.
        link.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy.html", opened.getStringExtra("url"));

        EventBus.getDefault().post(new PrivacyChangedEvent(false));
        // The hide is seen without idling the looper, so it takes effect when the event is posted.
        assertEquals(View.INVISIBLE, link.getVisibility());
        assertEquals(View.INVISIBLE, service.getVisibility());

        // A hide inside the 300 ms window cancels the pending show.
        EventBus.getDefault().post(new PrivacyChangedEvent(true));
        EventBus.getDefault().post(new PrivacyChangedEvent(false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.INVISIBLE, link.getVisibility());
    }

    /** An app of that package installed that takes the intent. */
    private static void installAppFor(Activity activity, Intent intent, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    @Test
    public void openStoreSendsTheMarketIntentForTheAppsPackage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With no store app, only a browser: the store's web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        // With only the web intent resolvable, openStore starts the web page. Once the market
        // intent also has a handler, the next call sends the market URI instead.
        installAppFor(activity, web, "browser.app");
        activity.openStore();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        installAppFor(activity, market, "store.app");

        activity.openStore();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(market.getData(), sent.getData());
    }

    @Test
    public void showInterstitialWithoutAnSdkMakesItReady() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With the interstitial state at IS_WAITED, a showInterstitial call must leave the
        // activity reporting ready.
        YovoSDK.setInterState(YovoSDK.IS_WAITED);
        activity.showInterstitial();
        assertTrue(activity.isInterstitialReady());
    }
}
