/*
 * Process-wide singleton that brings the SDK up in two stages. At application start, initCore
 * loads project, store, channel, config and plugin data. initGame then stores the game's id and
 * keys, starts SdkTask and reports success on the UI thread. fetchChannelConfig uses the stored
 * game id and key to sign a request for the channel's settings and writes the decoded values into
 * SdkStore, where channel adapters such as the QuickSDK one read them. The initialized flag is
 * static and is mirrored into SdkStore under "is_init".
 */
package com.tellerel.gamesdk.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tellerel.gamesdk.bean.BaseInfo;
import com.tellerel.gamesdk.bean.ConfigInfo;
import com.tellerel.gamesdk.common.sdk.data.AppHolder;
import com.tellerel.gamesdk.common.sdk.data.ConfigLoader;
import com.tellerel.gamesdk.common.sdk.data.SdkStore;
import com.tellerel.gamesdk.common.sdk.task.SdkTask;
import com.tellerel.gamesdk.common.utils_base.callback.SdkCallback;
import com.tellerel.gamesdk.common.utils_base.net.HttpRequest;
import com.tellerel.gamesdk.common.utils_base.net.api.ApiPath;
import com.tellerel.gamesdk.common.utils_base.net.callback.HttpCallback;
import com.tellerel.gamesdk.common.utils_base.parse.channel.ChannelManager;
import com.tellerel.gamesdk.common.utils_base.parse.plugin.PluginManager;
import com.tellerel.gamesdk.common.utils_base.parse.project.ProjectManager;
import com.tellerel.gamesdk.common.utils_base.util.LogUtil;
import com.tellerel.gamesdk.common.utils_base.util.SignUtil;
import com.tellerel.gamesdk.common.utils_ui.ToastUtil;

import java.util.HashMap;

public class InitManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile InitManager instance;
    private final String tag = getClass().getSimpleName();
    /**
     * Static, so the flag is shared process-wide and is set only through setInitialized.
     */
    private static boolean initialized = false;

    private InitManager() {
    }

    public static InitManager getInstance() {
        if (instance == null) {
            synchronized (InitManager.class) {
                if (instance == null) {
                    instance = new InitManager();
                }
            }
        }
        return instance;
    }

    public void initCore(Application application, Context context, boolean logging) {
        //###########################################sdk插件参数获取初始化 --start ###############
        AppHolder.init(application);
        // AppHolder is set first; initGame sets it again from the Activity's Application.
        LogUtil.setDebug(logging);
        ProjectManager.getInstance(context).load();
        SdkStore.init(application);
        ChannelManager.getInstance(context).load();

        new ConfigLoader(context).load();
        PluginManager.getInstance(context).load();
        //###########################################sdk插件参数获取初始化 --end################
    }

    public void initGame(final Activity activity, String appId, String gameKey, String payKey,
                         final SdkCallback initCallback) {
        Log.e(tag, "init: ");
        // These three values are read back later: game_id and game_key when signing
        // fetchChannelConfig, and game_id and game_pay when signing PurchaseManager.requestPay.
        SdkStore.getInstance().put("game_id", appId);
        SdkStore.getInstance().put("game_key", gameKey);
        SdkStore.getInstance().put("game_pay", payKey);
        AppHolder.init(activity.getApplication());
        SdkTask.start();
        // On the UI thread runOnUiThread runs the callback at once; from another thread it is
        // posted and runs after this method returns.
        runInitCallback(activity, initCallback);
    }

    public void fetchChannelConfig(String channel, final HttpCallback configListener) {
        HashMap<String, Object> params = new HashMap<>();
        String timestamp = SignUtil.timestamp();
        String appId = SdkStore.getInstance().get("game_id").toString();
        String gameKey = SdkStore.getInstance().get("game_key").toString();
        params.put("appid", appId);
        params.put("author", channel);
        params.put("time", timestamp);
        // The signature input is appId, channel, timestamp and gameKey concatenated in that order,
        // e.g. "10", "qk", "123" and "k" give "10qk123k" before SignUtil.sign.
        params.put("sign", SignUtil.sign(appId + channel + timestamp + gameKey));
        new HttpRequest.Builder()
                .url(SdkStore.getInstance().get("sdk_url").toString() + ApiPath.CHANNEL_CONFIG)
                .method("GET")
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Gson gson = new Gson();
                        try {
                            BaseInfo baseInfo = gson.fromJson(data.toString(), BaseInfo.class);
                            // Only the code "1" counts as success; the data field is passed
                            // through SignUtil.decode before it is parsed as ConfigInfo.
                            if (TextUtils.equals(baseInfo.getCode(), "1")) {
                                ConfigInfo configInfo = gson.fromJson(SignUtil.decode(baseInfo.getData()), ConfigInfo.class);
                                // These keys are the ones DuoQuQkSDK.init reads for the QuickSDK
                                // app id and login key.
                                SdkStore.getInstance().put("game_channel_app_id", configInfo.getAppid());
                                SdkStore.getInstance().put("game_channel_login", configInfo.getLogin_key());
                                SdkStore.getInstance().put("game_channel_pay", configInfo.getPay_key());
                                SdkStore.getInstance().put("", configInfo.getIs_login());
                                SdkStore.getInstance().put("", configInfo.getIs_pay());
                                configListener.onSuccess(configInfo);
                            } else {
                                ToastUtil.show(SdkStore.getInstance().getContext(), baseInfo.getMessage());
                                // A non-success server code is shown as a toast and reported as
                                // 1004, with the server code and message concatenated.
                                configListener.onFailure(1004, "" + baseInfo.getCode() + baseInfo.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception during parsing or decoding, including a null field, is
                            // reported as 1206.
                            ToastUtil.show(SdkStore.getInstance().getContext(), "NET_DATA_EXCEPTION" + e.getMessage());
                            configListener.onFailure(1206, "");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(tag, "onFailure: " + code + "---" + msg);
                        // A transport failure is reported as 1202; the original code and message
                        // only reach the log.
                        configListener.onFailure(1202, "");
                    }
                })
                .params(params)
                .build()
                .execute();
    }

    private void prepare(final Activity activity) {
    }

    private void runInitCallback(final Activity activity, final SdkCallback initCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set before the callback runs, so isInitialized already returns true
                // inside onSuccess.
                setInitialized(true);
                initCallback.onSuccess(null);
            }
        });
    }

    public void setInitialized(boolean value) {
        // Keeps the static field and its SdkStore copy in step, so code that reads only the store
        // sees the same state.
        initialized = value;
        SdkStore.getInstance().put("is_init", initialized);
    }

    public boolean isInitialized() {
        return initialized;
    }
}
