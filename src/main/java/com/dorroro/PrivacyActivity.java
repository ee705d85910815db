/*
 * Acts as a gate activity. It shows a privacy dialog until the user agrees, then launches the
 * activity whose class name comes from a string resource and finishes. Agreeing stores the boolean
 * preference and posts a PrivacyAgreedEvent, so LocalApplication sets up its SDKs in the running
 * process. Disagreeing ends the process.
 */
package com.dorroro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.aloha.base.R;
import com.aloha.base.util.ActivityLauncher;
import com.dorroro.privacy.PrivacyAgreedEvent;
import com.dorroro.privacy.PrivacyDialog;

import org.greenrobot.eventbus.EventBus;

public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_activity);
        if (!PrefsHelper.getBoolean(this, "k.ag.priv", false)) {
            showPrivacyDialog();
        } else {
            openNextActivity();
        }
    }

    private void openNextActivity() {
        try {
            // The next activity is resolved by reflection from the resource string. If the class
            // is missing, the exception is rethrown as a RuntimeException, so the app crashes
            // instead of staying on this screen.
            Class clz = Class.forName(getString(R.string.privacy_next_activity_class_name));
            Intent it = new Intent(PrivacyActivity.this, clz);
            ActivityLauncher.start(this, it);
            // Finishing removes the gate from the back stack, so Back does not return to it.
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setOnActionListener(new PrivacyDialog.OnActionListener() {
            @Override
            public void onAgree(Dialog dialog) {
                // The preference must be written before the event is posted, because
                // initIfAccepted reads it and would otherwise return early.
                PrefsHelper.putBoolean(PrivacyActivity.this, "k.ag.priv", true);
                EventBus.getDefault().post(new PrivacyAgreedEvent());
                openNextActivity();
            }

            @Override
            public void onDisagree(Dialog dialog) {
                // System.exit ends the whole process, not just this activity.
                System.exit(0);
            }
        });
        try {
            // Failures from show() are only printed, and the activity stays open without a dialog.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
