/*
 * Loads assets/project.properties into one shared Properties object that the channel, plugin and
 * config loaders read.
 */
package com.tellerel.gamesdk.common.utils_base.parse.project;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ProjectManager {
    private static ProjectManager instance;
    private Context context;
    private final Properties settings = new Properties();

    public static synchronized ProjectManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProjectManager();
        }
        instance.context = context;
        return instance;
    }

    public void load() {
        // Cleared first, so a reload drops keys missing from the new file, and a failed load
        // leaves it empty.
        settings.clear();
        try (InputStream in = context.getAssets().open("project.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // A missing or unreadable asset fails with IllegalStateException.
            throw new IllegalStateException("assets/project.properties", e);
        }
    }

    /**
     * Returns the live object, so holders see later loads.
     */
    public Properties getSettings() {
        return settings;
    }
}
