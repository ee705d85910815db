// Stand-in for the base SDK's file logger: only its folder settings.
package com.aloha.base.util;

import android.content.Context;

import java.io.File;

public class FileLogger {
    private static File logDir;

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static File getBaseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static void setLogDir(File dir) {
        dir.mkdirs();
        logDir = dir;
    }
}
