// Stand-in for the base SDK's process helper.
package com.aloha.base.util;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;

public class ProcessUtils {
    /** The name of the current process, or null when it cannot be read. */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int len = in.read(buf);
            int end = 0;
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
