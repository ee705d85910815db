/*
 * Checks that IdReader reads the advertising id and the tracking-limit flag from secure settings,
 * and that it follows their changes once the settings' content observers are notified.
 */
package openid.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdReaderTest {

    @Test
    public void readsTheAdIdAndLimitFlagAndFollowsTheirChanges() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Settings.Secure.putString(resolver, "advertising_id", "ad-1");
        Settings.Secure.putInt(resolver, "limit_ad_tracking", 1);
        assertEquals("ad-1", IdReader.getAdId(app));
        assertTrue(IdReader.isTrackingLimited(app));

        Settings.Secure.putString(resolver, "advertising_id", "ad-2");
        Settings.Secure.putInt(resolver, "limit_ad_tracking", 0);
        // The change notices matter only if IdReader caches the values behind an observer; either
        // way, the reads below must give ad-2 and an unlimited flag.
        resolver.notifyChange(Settings.Secure.getUriFor("advertising_id"), null);
        resolver.notifyChange(Settings.Secure.getUriFor("limit_ad_tracking"), null);
        assertEquals("ad-2", IdReader.getAdId(app));
        assertFalse(IdReader.isTrackingLimited(app));
    }
}
