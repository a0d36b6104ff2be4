/*
 * Keeps the one Channel named by the project's channel setting, created by reflection when load
 * runs.
 */
package com.tellerel.gamesdk.common.utils_base.parse.channel;

import android.content.Context;

import com.tellerel.gamesdk.common.utils_base.parse.project.ProjectManager;

public class ChannelManager {
    private static ChannelManager instance;
    private Context context;
    private Channel channel;

    /**
     * Each call replaces the stored context, so load uses whatever context came last.
     */
    public static synchronized ChannelManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelManager();
        }
        instance.context = context;
        return instance;
    }

    public void load() {
        String name = ProjectManager.getInstance(context).getSettings().getProperty("channel");
        try {
            // Needs an accessible no-arg constructor; an unknown class becomes
            // IllegalStateException, and a non-Channel class a ClassCastException.
            channel = (Channel) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("channel " + name, e);
        }
        channel.initChannel();
    }

    /**
     * Null until load has run.
     */
    public Channel getChannel() {
        return channel;
    }
}
