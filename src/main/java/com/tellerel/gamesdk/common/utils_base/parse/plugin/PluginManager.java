/*
 * Instantiates each class listed in the comma-separated plugins setting and keeps none of the
 * objects, so only their constructors' effects remain.
 */
package com.tellerel.gamesdk.common.utils_base.parse.plugin;

import android.content.Context;

import com.tellerel.gamesdk.common.utils_base.parse.project.ProjectManager;

public class PluginManager {
    private final Context context;

    private PluginManager(Context context) {
        this.context = context;
    }

    public static PluginManager getInstance(Context context) {
        return new PluginManager(context);
    }

    public void load() {
        String names = ProjectManager.getInstance(context).getSettings().getProperty("plugins", "");
        // E.g. "a.B, ,c.D" creates a.B then c.D; blanks are skipped, and a missing setting yields
        // no plugins.
        for (String name : names.split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            try {
                Class.forName(name.trim()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // The first failure stops the loop, so later plugins are not created.
                throw new IllegalStateException("plugin " + name, e);
            }
        }
    }
}
