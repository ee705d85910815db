/*
 * Offers an activity-result hook and a release hook, and each body throws a NullPointerException
 * when called.
 */
package app.ads;

import android.content.Intent;

public class AdResultHandler {
    public boolean onActivityResult(int requestCode, int resultCode, Intent intentData) {
        throw null;
    }

    public void release() {
        throw null;
    }

}
