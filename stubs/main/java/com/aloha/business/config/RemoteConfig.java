// Stand-in for the business SDK's remote config: values kept in the app's "remote_config" preferences, empty unless set; no server.
package com.aloha.business.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.aloha.base.util.AppInitializer;

public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppInitializer.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs().getString(key, "");
    }

    /** Records when the app was first opened, under "first_open_time". */
    public void onFirstOpen() {
        prefs().edit().putString("first_open_time", String.valueOf(System.currentTimeMillis())).apply();
    }
}
