/*
 * Checks that LocalApplication starts nothing before consent. Once the k.ag.priv flag is stored
 * and a PrivacyAgreedEvent is posted, it starts CoreService, creates the log folder, and records a
 * first-open time both under k.app.fir.op and in remote_config. A second initIfAccepted call then
 * shows that this first-open work does not run again.
 */
package com.dorroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.aloha.base.util.FileLogger;
import com.dorroro.privacy.PrivacyAgreedEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LocalApplicationTest {

    @Test
    public void setsUpAfterConsentAndRecordsTheFirstOpenOnce() {
        LocalApplication app = (LocalApplication) RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        File logDir = new File(FileLogger.getBaseDir(app) + "/log/");
        assertNull(shadowApp.getNextStartedService());
        assertFalse(logDir.exists());

        PrefsHelper.putBoolean(app, "k.ag.priv", true);
        EventBus.getDefault().post(new PrivacyAgreedEvent());

        assertEquals(CoreService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertTrue(logDir.isDirectory());
        long firstOpen = PrefsHelper.getLong(app, "k.app.fir.op", 0L);
        assertNotEquals(0L, firstOpen);
        SharedPreferences config = app.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        assertNotNull(config.getString("first_open_time", null));

        // After the remote_config copy is removed, calling initIfAccepted again must keep the
        // stored long unchanged and leave the removed key absent.
        config.edit().remove("first_open_time").commit();
        app.initIfAccepted();
        assertEquals(firstOpen, PrefsHelper.getLong(app, "k.app.fir.op", 0L));
        assertFalse(config.contains("first_open_time"));
    }
}
