// QuickSDK stand-in.
package com.quicksdk.utility;

import android.content.Context;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private Context context;

    public static AppConfig getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
