/*
 * Keeps the Application given to init in a static field.
 */
package com.tellerel.gamesdk.common.sdk.data;

import android.app.Application;

public class AppHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
