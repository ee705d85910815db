/*
 * Holds display, banner-size and package values shared across the process, along with a request
 * tail string guarded by a lock and enums for ad types and networks. fInit fills the size,
 * orientation and version fields from an Activity, and YovoSDK calls it in its constructor. Until
 * fInit has run, those fields keep the Java defaults of 0 or null.
 */
package com.elvaro.plugin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class DataY
{
    public static int DISPLAY_WIDTH;
    public static int DISPLAY_HEIGHT;
    /**
     * Display height in density-independent pixels, set in fInit by dividing the pixel height by
     * the screen density.
     */
    public static int DISPLAY_HEIGHT_DP;

    public static final int BANNER_ALIGN_TOP = 0;
    public static final int BANNER_ALIGN_BOTTOM = 1;

    /**
     * Banner height in pixels is 50 dp on displays at most 720 dp tall and 90 dp otherwise, scaled
     * by density. The banner width is the full display width.
     */
    public static int BANNER_HEIGHT_PX;
    public static int BANNER_WIDTH_PX;

    public enum AdsType
    {
        BANNER("banner"), INTER("inter");
        public String NAME;
        AdsType(String name)
        {
            this.NAME = name;
        }
    }

    public enum AdsNetworks
    {
        NO_NETWORK, VIP, YOVO, ADMOB, FACEBOOK
    }

    /**
     * Holds the Configuration orientation constant read in fInit.
     */
    public static int SCREEN_ORIENTATION;

    public static String VERSION_NAME;
    public static String VERSION_CODE;
    public static String PACKAGE_NAME;

    private static String REQUEST_TAIL;

    public static final String DOMAIN = "http://v2.adserver.example/";

    /**
     * Reads and writes of REQUEST_TAIL both lock on DataY.class, so a value set on one thread is
     * visible to readers on other threads.
     */
    public static String fGetRequestTail()
    {
        synchronized (DataY.class)
        {
            return REQUEST_TAIL;
        }
    }

    public static void fSetRequestTail(String requestTail)
    {
        synchronized (DataY.class)
        {
            REQUEST_TAIL = requestTail;
        }
    }

    /**
     * Returns null when there is no package manager or the app's own package is not found, so
     * callers must handle null.
     */
    private static PackageInfo fGetPackageInfo(Activity context)
    {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null)
        {
            try
            {
                return packageManager.getPackageInfo(context.getPackageName(),
                        0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                return null;
            }
        }
        return null;
    }

    public static void fInit(Activity context)
    {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the supplied object with the default display's size in pixels.
        context.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);

        DataY.DISPLAY_WIDTH = displayMetrics.widthPixels;
        DataY.DISPLAY_HEIGHT = displayMetrics.heightPixels;

        DataY.SCREEN_ORIENTATION = context.getResources().getConfiguration().orientation;

        final PackageInfo packageInfo = fGetPackageInfo(context);
        // When package info is null, fixed fallback values are used for the name, version name and
        // version code.
        DataY.PACKAGE_NAME = packageInfo != null ? packageInfo.packageName : "com.example.carwash";
        DataY.VERSION_NAME = packageInfo != null ? packageInfo.versionName : "1.0.1";
        DataY.VERSION_CODE = packageInfo != null ? String.valueOf(packageInfo.versionCode) : "1";

        final float density = context.getResources().getDisplayMetrics().density;
        // Example: a 1920 px tall display at density 3.0 gives 640 dp, which is at most 720, so
        // the banner is 50 * 3.0 = 150 px high. At density 2.0 it gives 960 dp and a 90 * 2.0 =
        // 180 px banner. The int casts truncate.
        DISPLAY_HEIGHT_DP = (int) (DISPLAY_HEIGHT / density);
        BANNER_HEIGHT_PX = (int) ((DISPLAY_HEIGHT_DP <= 720 ? 50 : 90) * density);
        BANNER_WIDTH_PX = DISPLAY_WIDTH;
    }

    public static final String TEST_INTER_ID = "";
    public static final String TEST_BANNER_ID = "";
}
