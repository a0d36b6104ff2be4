/*
 * Starts the SDK core while the Application attaches its base context, then forwards attach and
 * create to the Channel that ChannelManager holds at that moment.
 */
package com.tellerel.gamesdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tellerel.gamesdk.common.utils_base.parse.channel.ChannelManager;
import com.tellerel.gamesdk.init.InitManager;

public class SdkApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // FLAG_DEBUGGABLE is set only in debuggable builds, so logging is on there and off
        // otherwise.
        boolean logging = (base.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        InitManager.getInstance().initCore(this, base, logging);
        ChannelManager.getInstance(base).getChannel().kyzhAppAttachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ChannelManager.getInstance(this).getChannel().kyzhAppOnCreate(this);
    }
}
