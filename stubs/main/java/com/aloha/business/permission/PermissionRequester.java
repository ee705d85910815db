// Stand-in for the business SDK's permission helper: asks for the manifest's runtime permissions the app lacks.
package com.aloha.business.permission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {
    private static final int REQUEST_CODE = 0x5e7;

    public interface Callback {
        void onResult(boolean success);
    }

    private final Activity activity;
    private final Callback callback;

    public PermissionRequester(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = activity.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
                if (info.requestedPermissions != null) {
                    for (String name : info.requestedPermissions) {
                        if (isDangerous(pm, name)
                                && activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                            missing.add(name);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static boolean isDangerous(PackageManager pm, String name) {
        try {
            PermissionInfo info = pm.getPermissionInfo(name, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(all);
    }
}
