/*
 * Reads the tracking-limit flag and the ad ID from the IdStore instance obtained for the given
 * context.
 */
package openid.store;

import android.content.Context;

public class IdReader {
    public static boolean isTrackingLimited(Context context) {
        return IdStore.getInstance(context).isTrackingLimited();
    }

    public static String getAdId(Context context) {
        return IdStore.getInstance(context).getAdId();
    }
}
