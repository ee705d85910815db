package zip.crc;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * The multidex install step, run from attachBaseContext. MultiDex does the work (and does nothing
 * on a runtime that loads secondary dex files itself).
 */
public class BaseContextHook {
    public static void install(Context context) {
        MultiDex.install(context);
    }
}
