/*
 * Wraps an open ID source: init records whether the source is supported and marks the state as
 * initialized. The other two calls throw RuntimeException until init has run.
 */
package openid.helper;

import android.content.Context;

import openid.aidl.OpenIdProvider;
import openid.aidl.OpenIdState;

public class OpenIdHelper {
    public static void init(Context context) {
        OpenIdState.supported = OpenIdProvider.Helper.Source.initialize(context.getApplicationContext());
        OpenIdState.initialized = true;
    }

    public static boolean isInitialized() {
        if (OpenIdState.initialized) {
            // Returns the support flag that init recorded, not merely whether init ran.
            return OpenIdState.supported;
        }
        throw new RuntimeException("SDK Need Init First!");
    }

    public static String getOuid(Context context) {
        if (OpenIdState.initialized) {
            return OpenIdProvider.Helper.Source.getValue(context.getApplicationContext(), "OUID");
        }
        throw new RuntimeException("SDK Need Init First!");
    }
}
