// Stand-in for the base SDK's activity launcher.
package com.aloha.base.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
