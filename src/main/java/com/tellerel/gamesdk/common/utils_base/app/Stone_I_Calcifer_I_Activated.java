package com.tellerel.gamesdk.common.utils_base.app;

import android.app.Application;

import com.tellerel.gamesdk.common.sdk.data.AppHolder;

public class Stone_I_Calcifer_I_Activated {
    public static void bulid(Application application) {
        AppHolder.init(application);
    }
}
