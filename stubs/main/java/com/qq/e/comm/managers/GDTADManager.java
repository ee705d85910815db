// Stand-in for Tencent's ad SDK manager: there is no ad network behind it.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    /** Reports whether an app id was given. */
    public boolean initWith(Context context, String appId) {
        return !TextUtils.isEmpty(appId);
    }
}
