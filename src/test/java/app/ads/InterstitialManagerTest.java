package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ElteTec.babycare.BabyCareGame.SceneType;
import com.ElteTec.babycare.MainActivity;

import device.DeviceDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    private static long shows() {
        return ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.startsWith("show pos=cha-1")).count();
    }

    private static void switchTo(SceneType scene) {
        InterstitialManager.getInstance().switchScreen(scene);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheInterstitialOnTheListedStartTransitions() {
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("gdt_ap_k", "app-1").putString("gdt_cha_pos", "cha-1").commit();
        DeviceDisplay.start(Robolectric.setupActivity(MainActivity.class));
        switchTo(SceneType.KITCHEN);
        long before = shows();

        switchTo(SceneType.START);
        assertEquals(before + 1, shows());
        switchTo(SceneType.TABLET_BALLOONS);
        assertEquals(before + 1, shows());
        switchTo(SceneType.START);
        assertEquals(before + 1, shows());
        switchTo(SceneType.MENU);
        assertEquals(before + 2, shows());
    }
}
