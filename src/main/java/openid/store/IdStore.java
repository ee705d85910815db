package openid.store;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * The device's advertising id and limit-tracking flag, read from the secure settings where the
 * device keeps them. Each is read again when its StoreObserver reports a change.
 */
public class IdStore {
    static final int COLUMN_AD_ID = 0;
    static final int COLUMN_LIMIT_TRACKING = 1;
    private static final String KEY_AD_ID = "advertising_id";
    private static final String KEY_LIMIT_TRACKING = "limit_ad_tracking";

    private static IdStore instance;

    private final ContentResolver resolver;
    private volatile String adId;
    private volatile boolean trackingLimited;

    public static synchronized IdStore getInstance(Context context) {
        if (instance == null) {
            instance = new IdStore(context.getApplicationContext());
        }
        return instance;
    }

    private IdStore(Context context) {
        resolver = context.getContentResolver();
        watch(COLUMN_AD_ID, KEY_AD_ID);
        watch(COLUMN_LIMIT_TRACKING, KEY_LIMIT_TRACKING);
    }

    private void watch(int column, String key) {
        put(column, key);
        resolver.registerContentObserver(Settings.Secure.getUriFor(key), false, new StoreObserver(this, column, key));
    }

    /** Reads the setting named key into the value that column stands for. */
    void put(int column, String key) {
        if (column == COLUMN_AD_ID) {
            adId = Settings.Secure.getString(resolver, key);
        } else {
            trackingLimited = Settings.Secure.getInt(resolver, key, 0) != 0;
        }
    }

    public String getAdId() {
        return adId;
    }

    public boolean isTrackingLimited() {
        return trackingLimited;
    }
}
