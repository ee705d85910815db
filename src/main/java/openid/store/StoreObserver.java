package openid.store;

import android.database.ContentObserver;

public class StoreObserver extends ContentObserver {
    private int column;
    private String key;
    private IdStore store;

    public StoreObserver(IdStore store, int column, String key) {
        // With a null handler, onChange runs on a binder thread, not the main thread.
        super(null);
        this.store = store;
        this.column = column;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (store != null) {
            // On any change, the setting named key is read again into its column's value.
            store.put(column, key);
        }
    }
}
