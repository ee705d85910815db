package openid.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import openid.device.OpenIdDeviceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenIdHelperTest {

    @Test
    public void throwsBeforeInitThenReadsTheKeptIdFromTheDeviceService() {
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(RuntimeException.class, OpenIdHelper::isInitialized);
        assertThrows(RuntimeException.class, () -> OpenIdHelper.getOuid(app));

        IBinder binder = Robolectric.buildService(OpenIdDeviceService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenIdDeviceService.class), binder);
        OpenIdHelper.init(app);
        // Robolectric delivers the service connection through the main looper, so the looper is
        // idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(OpenIdHelper.isInitialized());
        String ouid = OpenIdHelper.getOuid(app);
        assertNotNull(ouid);
        assertEquals(ouid, OpenIdHelper.getOuid(app));
    }
}
