// Stand-in for the base SDK's start-up step: keeps the application for the other stand-ins.
package com.aloha.base.util;

import android.app.Application;

public class AppInitializer {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
