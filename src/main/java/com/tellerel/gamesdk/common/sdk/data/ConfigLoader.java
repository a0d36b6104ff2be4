/*
 * Copies each string entry of the loaded project settings into SdkStore, overwriting same-named
 * values. ProjectManager.load must run first, or nothing is copied, and SdkStore.init too, or the
 * first put throws.
 */
package com.tellerel.gamesdk.common.sdk.data;

import android.content.Context;

import com.tellerel.gamesdk.common.utils_base.parse.project.ProjectManager;

import java.util.Properties;

public class ConfigLoader {
    private final Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    public void load() {
        Properties settings = ProjectManager.getInstance(context).getSettings();
        for (String key : settings.stringPropertyNames()) {
            SdkStore.getInstance().put(key, settings.getProperty(key));
        }
    }
}
