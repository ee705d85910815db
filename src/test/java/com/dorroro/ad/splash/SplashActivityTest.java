/*
 * Drives SplashActivity through its permission request, its no-ad timeout and two launch intent
 * extras under Robolectric, with the paused main looper held as a field. The first test builds a
 * package permission table so that, of two requested permissions, only the dangerous one is asked
 * for. The others set extras on the launch intent and check view visibility, the finish path, the
 * countdown text and key handling.
 */
package com.dorroro.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ElteTec.babycare.MainActivity;
import com.hg.dressup.babycare.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each test advances this paused main looper with idleFor to reach timeouts.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Test
    public void asksForPermissionsThenOnNoAdOpensMainActivityAfterFourSeconds() {
        // The device's permission table, and a runtime permission declared beside the normal one.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // INTERNET is declared normal and READ_PHONE_STATE dangerous, and both are listed as
        // requested by the package. The activity must then request READ_PHONE_STATE alone.
        for (String name : new String[] {Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE}) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            info.protectionLevel = name.equals(Manifest.permission.INTERNET)
                    ? PermissionInfo.PROTECTION_NORMAL : PermissionInfo.PROTECTION_DANGEROUS;
            packages.addPermissionInfo(info);
        }
        packages.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .requestedPermissions = new String[] {Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE};

        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestedPermissions.length);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        // While the permission answer is pending, ten seconds start nothing, so the timeout waits
        // for the answer.
        looper.idleFor(Duration.ofSeconds(10));
        assertNull(shadow.getNextStartedActivity());

        // After a denial, nothing has started at 3900 ms, and MainActivity has started by 4100 ms.
        // A denial therefore does not stop the flow, and the four-second timer counts from the
        // result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        looper.idleFor(Duration.ofMillis(3900));
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void relaunchFromTheBackgroundHidesTheLogoAndOnlyFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("need_logo", false).putExtra("need_start_demo_list", false);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // need_logo false hides both the logo and the skip view. need_start_demo_list false makes
        // the timeout only finish the activity, with no activity started.
        assertEquals(View.GONE, activity.findViewById(R.id.app_logo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.skip_view).getVisibility());

        looper.idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void customSkipButtonShowsTheCountdownAndKeysAreSwallowed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("custom_skip_btn", true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        TextView skip = activity.findViewById(R.id.skip_view);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_logo).getVisibility());

        // A tick with 2600 ms remaining must show 3 as the whole-second count in the skip label.
        activity.onADTick(2600);
        assertEquals("点击跳过 3", skip.getText().toString());
        // onKeyDown returns true for both back and home, so both keys are consumed and the
        // activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.isFinishing());
    }
}
