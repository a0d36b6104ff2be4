/*
 * Base for channel adapters: subclasses implement account, payment, exit and a few Activity
 * callbacks, while the other lifecycle and Application hooks default to doing nothing.
 * ChannelManager creates the subclass by reflection and calls initChannel at once. The protected
 * helpers map each outcome to one SdkCallback call with fixed codes 1101 to 1107, so callers see
 * the same codes for any channel; they call back synchronously on the caller's thread, and a null
 * callback throws.
 */
package com.tellerel.gamesdk.common.utils_base.parse.channel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tellerel.gamesdk.common.utils_base.callback.SdkCallback;

import java.util.HashMap;

public abstract class Channel {
    protected abstract void initChannel();

    public abstract String getChannelID();

    public abstract boolean isSupport(int methodId);

    public abstract void init(Context context, HashMap<String, Object> config, SdkCallback initListener);

    public abstract void login(Context context, HashMap<String, Object> config, SdkCallback loginListener);

    public abstract void switchAccount(Context context, SdkCallback callback);

    public abstract void logout(Context context, SdkCallback callback);

    public abstract void pay(Context context, HashMap<String, Object> payParams, SdkCallback callback);

    public abstract void exit(Context context, SdkCallback exitListener);

    public abstract void onConfigurationChanged(Context context, Configuration newConfig);

    public abstract void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    public abstract void onDestroy(Context context);

    /**
     * The hooks below are optional: the base versions are empty, so a channel that does not
     * override one simply ignores that event.
     */
    public void showFloatView(Context context) {
    }

    public void dismissFloatView(Context context) {
    }

    public void reportData(Context context, HashMap<String, Object> reportData) {
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onStart(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onStop(Context context) {
    }

    /**
     * SdkApplication calls this from attachBaseContext, after InitManager.initCore, and
     * kyzhAppOnCreate from onCreate; both are empty here.
     */
    public void kyzhAppAttachBaseContext(Context base, Application application) {
    }

    public void kyzhAppOnCreate(Application application) {
    }

    /**
     * Init and logout success carry null data; login and switch pass their data string, and pay
     * its order id.
     */
    protected void initOnSuccess(SdkCallback callback) {
        callback.onSuccess(null);
    }

    protected void initOnError(SdkCallback callback) {
        callback.onFailure(1101, "channel init failed");
    }

    protected void loginOnSuccess(String data, SdkCallback callback) {
        callback.onSuccess(data);
    }

    /**
     * Cancel and failure both reach onFailure with msg passed on, told apart only by code: 1102 or
     * 1103 here, 1104 or 1105 when switching.
     */
    protected void loginOnCancel(String msg, SdkCallback callback) {
        callback.onFailure(1102, msg);
    }

    protected void loginOnFail(String msg, SdkCallback callback) {
        callback.onFailure(1103, msg);
    }

    protected void switchAccountOnSuccess(String data, SdkCallback callback) {
        callback.onSuccess(data);
    }

    protected void switchAccountOnCancel(String msg, SdkCallback callback) {
        callback.onFailure(1104, msg);
    }

    protected void switchAccountOnFail(String msg, SdkCallback callback) {
        callback.onFailure(1105, msg);
    }

    protected void logoutOnSuccess(SdkCallback callback) {
        callback.onSuccess(null);
    }

    protected void logoutOnFail(String msg, SdkCallback callback) {
        callback.onFailure(1106, msg);
    }

    protected void payOnSuccess(String orderId, SdkCallback callback) {
        callback.onSuccess(orderId);
    }

    /**
     * Reports onFailure 1107 with a fixed message rather than onSuccess; GameSdkTest expects this
     * code when the stubbed payment comes back unpaid.
     */
    protected void payOnComplete(SdkCallback callback) {
        callback.onFailure(1107, "pay not completed");
    }
}
