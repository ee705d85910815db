/*
 * Tests CoreService with MobclickAgent.onEvent replaced by a shadow that records event ids in a
 * static list. One test checks the receivers the service registers on create, and times its
 * heartbeat on the paused main looper. The other sends a home-key broadcast and shows that the
 * splash starts only when a later activity comes up. The event list is static, so the test that
 * reads it clears it first.
 */
package com.dorroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.aloha.business.HomeReceiver;
import com.dorroro.ad.splash.SplashActivity;
import com.dorroro.privacy.WebviewActivity;
import com.umeng.analytics.MobclickAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoreServiceTest.ShadowMobclickAgent.class)
public class CoreServiceTest {

    /** Records the analytics events instead of sending them. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static, so it is shared across tests and keeps events until a test clears it.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String eventId) {
            events.add(eventId);
        }
    }

    @Test
    public void registersItsReceiversAndSendsAHeartbeatEveryThreeMinutes() {
        ShadowMobclickAgent.events.clear();
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create();
        boolean homeReceiver = false;
        // Scans every registered receiver for a HomeReceiver whose filter includes the
        // close-system-dialogs action. The |= keeps a match once one is found.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            homeReceiver |= wrapper.broadcastReceiver instanceof HomeReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        }
        assertTrue(homeReceiver);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Nothing is sent one millisecond short of three minutes. The next millisecond sends the
        // first heart_live, and three more minutes send the second, so the interval is exactly
        // three minutes counted from create.
        looper.idleFor(Duration.ofMinutes(3).minusMillis(1));
        assertTrue(ShadowMobclickAgent.events.isEmpty());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(List.of("heart_live"), ShadowMobclickAgent.events);
        looper.idleFor(Duration.ofMinutes(3));
        assertEquals(List.of("heart_live", "heart_live"), ShadowMobclickAgent.events);
        // After destroy, six more minutes, two full intervals, add no event, so the repeating
        // heartbeat stops with the service.
        service.destroy();
        looper.idleFor(Duration.ofMinutes(6));
        assertEquals("no heartbeat once the service is gone", 2, ShadowMobclickAgent.events.size());
    }

    @Test
    public void homeKeyShowsTheSplashOnTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(CoreService.class).create();

        // The broadcast alone starts no activity. The splash appears within 50 ms of the next
        // activity's creation instead. The extra is read with a default of true, so false proves
        // it was set.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(WebviewActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertFalse(splash.getBooleanExtra("need_start_demo_list", true));
    }
}
