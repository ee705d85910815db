/*
 * Covers both answers to the privacy dialog that PrivacyActivity shows. Agree stores the k.ag.priv
 * flag, starts CoreService and SplashActivity, and finishes the activity; a later PrivacyActivity
 * then shows no new dialog and goes straight to the splash. Disagree must call System.exit with 0.
 * The test catches that call by installing a SecurityManager around the click and restoring the
 * previous one afterwards.
 */
package com.dorroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dorroro.ad.splash.SplashActivity;
import com.dorroro.privacy.PrivacyDialog;
import com.hg.dressup.babycare.R;
import com.umeng.commonsdk.UMConfigure;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void agreeStoresConsentAndOpensTheSplashAndLaterStartsSkipTheDialog() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        PrivacyActivity first = Robolectric.setupActivity(PrivacyActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.privacy_agree).performClick();

        assertTrue(PrefsHelper.getBoolean(first, "k.ag.priv", false));
        // The event reached LocalApplication, which set up the SDKs (Umeng among them) and started
        // CoreService.
        assertEquals(CoreService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(SplashActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        PrivacyActivity later = Robolectric.setupActivity(PrivacyActivity.class);
        // The latest dialog is still the first activity's, which shows the second start opened
        // none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void disagreeEndsTheProcess() {
        Robolectric.setupActivity(PrivacyActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so restoring the previous manager in the finally
        // block is not refused. checkExit turns System.exit into an ExitCalled that carries the
        // status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            dialog.findViewById(R.id.privacy_disagree).performClick();
            // Reached only if the click returned without calling exit.
            throw new AssertionError("the process was not ended");
        } catch (ExitCalled e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(previous);
        }
        assertFalse(PrefsHelper.getBoolean(RuntimeEnvironment.getApplication(), "k.ag.priv", false));
    }

    /**
     * Extends SecurityException so that checkExit can throw it; it keeps the status passed to
     * exit.
     */
    private static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}
