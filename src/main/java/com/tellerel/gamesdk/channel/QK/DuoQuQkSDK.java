/*
 * Adapts the QuickSDK channel library to the shared Channel base class. Each game-facing call
 * (init, login, logout, pay, exit, role reporting) first registers a QuickSDK notifier that passes
 * the library's result to the matching Channel helper, such as loginOnSuccess or payOnComplete,
 * and then starts the QuickSDK operation. init reads the channel app id and login key from
 * SdkStore, so InitManager.fetchChannelConfig must have stored them first. The lifecycle overrides
 * forward each Activity and Application event to the QuickSDK singletons. Every Context is cast to
 * Activity, so callers must pass an Activity.
 */
package com.tellerel.gamesdk.channel.QK;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.tellerel.gamesdk.common.sdk.data.SdkStore;
import com.tellerel.gamesdk.common.utils_base.callback.SdkCallback;
import com.tellerel.gamesdk.common.utils_base.parse.channel.Channel;
import com.tellerel.gamesdk.common.utils_base.util.LogUtil;
import com.tellerel.gamesdk.common.utils_base.util.MapUtil;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DuoQuQkSDK extends Channel {
    private final String TAG = getClass().getSimpleName();
    private String token, uname, uid;

    private SdkCallback channelAccountCallBackListener,// 渠道登录回调
            purchaseCallBackListener,
            initListener, changeAccountCallBackLister;
    private String orderid;
    /**
     * Stays null until kyzhAppOnCreate assigns it, and it is used only there to deliver the
     * application-init event.
     */
    private IAdapterFactory adapterFactory = null;

    @Override
    protected void initChannel() {
        LogUtil.debug(TAG, getClass().getSimpleName() + " has init");
    }

    @Override
    public String getChannelID() {
        return "1007";
    }

    @Override
    public void showFloatView(Context context) {
        super.showFloatView(context);
    }

    @Override
    public void dismissFloatView(Context context) {
        super.dismissFloatView(context);
    }

    @Override
    public boolean isSupport(int methodId) {
        // Only id 251 can return true, and only when QuickSDK reports that it shows its own exit
        // dialog; ids 250, 252, 253 and any other id always return false.
        switch (methodId) {
            case 250:
                return false;
            case 251:
                return QuickSDK.getInstance().isShowExitDialog();
            case 252:
                return false;
            case 253:
                return false;
        }
        return false;
    }

    @Override
    public void reportData(Context context, HashMap<String, Object> reportData) {
        super.reportData(context, reportData);
        // Only a ReportId of 4 makes the third argument of setGameRoleInfo true; every other id,
        // including a missing one that MapUtil turns into its default, passes false.
        int reportId = MapUtil.getInt(reportData, "ReportId");
        String role_name = MapUtil.getString(reportData, "role_name");
        String charid = MapUtil.getString(reportData, "charid");
        String level = MapUtil.getString(reportData, "level");
        String power = MapUtil.getString(reportData, "power");
        String server_id = MapUtil.getString(reportData, "server_id");
        String server_name = MapUtil.getString(reportData, "server_name");
        String roleUnionName = MapUtil.getString(reportData, "roleUnionName");

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(server_id);
        gameRoleInfo.setServerName(server_name);
        gameRoleInfo.setGameRoleName(role_name);
        gameRoleInfo.setGameRoleID(charid);
        // Balance and VIP level are sent as the fixed string "0" whatever the map holds; pay sends
        // VIP level "1" instead.
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setVipLevel("0");
        gameRoleInfo.setGameUserLevel(level);
        gameRoleInfo.setPartyName(roleUnionName);
        gameRoleInfo.setRoleCreateTime("");
        gameRoleInfo.setGameRolePower(power);
        gameRoleInfo.setPartyRoleName("");
        User.getInstance().setGameRoleInfo((Activity) context, gameRoleInfo, reportId == 4);

    }

    @Override
    public void init(Context context, HashMap<String, Object> config, final SdkCallback initListener) {
        LogUtil.debug(TAG, getClass().getSimpleName() + " init");
        // Logs every config entry for debugging; the config map is not otherwise used by this
        // method.
        for (String key : config.keySet()) {
            LogUtil.debug(TAG, getClass().getSimpleName() + "" + key + ":" + MapUtil.getString(config, key));
        }
        // Both values must already be in SdkStore under the keys written by
        // InitManager.fetchChannelConfig; if either key is absent, toString throws before any
        // notifier is set.
        String appId = SdkStore.getInstance().get("game_channel_app_id").toString();
        String loginKey = SdkStore.getInstance().get("game_channel_login").toString();
        // The notifier is registered before Sdk.init so that QuickSDK's success or failure reaches
        // initOnSuccess or initOnError with the caller's listener; the failure message and trace
        // are only logged.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                initOnSuccess(initListener);
            }

            @Override
            public void onFailed(String message, String trace) {
                LogUtil.debug(TAG, message + trace);
                initOnError(initListener);
            }
        });
        Sdk.getInstance().init((Activity) context, appId, loginKey);
        Log.e("TAG", "");
    }

    @Override
    public void login(final Context context, HashMap<String, Object> config, final SdkCallback channelLoginListener) {
        LogUtil.debug(TAG, getClass().getSimpleName() + " login");
        Log.e(TAG, "调用qk login: ");

        // 置登录结果回调函数
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 登录成功回调
                JSONObject json = new JSONObject();
                try {
                    // The upstream token joins the QuickSDK uid and token with a pipe, e.g. uid
                    // 123 and token abc give "123|abc"; the real-name, id-card and pi fields are
                    // always empty strings.
                    json.put("game_channel_user_token", userInfo.getUID() + "|" + userInfo.getToken());
                    json.put("game_channel_user_real_name", "");
                    json.put("game_channel_idcard", "");
                    json.put("game_channel_pi", "");
                } catch (JSONException e) {
                    // A JSONException is only printed, and loginOnSuccess still receives whatever
                    // fields were put before it.
                    e.printStackTrace();
                }
                loginOnSuccess(json.toString(), channelLoginListener);

            }

            @Override
            public void onCancel() {
                loginOnCancel("", channelLoginListener);
            }

            @Override
            public void onFailed(String code, String msg) {
                // Only the code is forwarded; QuickSDK's message text is dropped.
                loginOnFail(code, channelLoginListener);
            }
        });

        //设置切换账号回调
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtil.log("");
                JSONObject json = new JSONObject();
                try {
                    // Builds the same "uid|token" payload as a normal login, so the receiver can
                    // treat a switched account like a fresh login.
                    json.put("game_channel_user_token", userInfo.getUID() + "|" + userInfo.getToken());
                    json.put("game_channel_user_real_name", "");
                    json.put("game_channel_idcard", "");
                    json.put("game_channel_pi", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                switchAccountOnSuccess(json.toString(), channelLoginListener);

            }

            @Override
            public void onCancel() {
                LogUtil.log("qk调用了切换账号onCancel");
                switchAccountOnCancel("", channelLoginListener);
            }

            @Override
            public void onFailed(String code, String msg) {
                LogUtil.log("qk调用了切换账号onFailed");
                switchAccountOnFail(code, channelLoginListener);
            }
        });

        //设置注销回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                LogUtil.log("qk调用了退出账号onSuccess");
                logoutOnSuccess(channelLoginListener);
            }

            @Override
            public void onFailed(String code, String message) {
                LogUtil.log("qk调用了退出账号onFailed");
                logoutOnFail(code, channelLoginListener);
            }
        });

        // 调用QuickSDK的登录接口
        User.getInstance().login((Activity) context);
    }


    @Override
    public void switchAccount(Context context, SdkCallback callback) {
        // Does nothing but log; account switches arrive through the SwitchAccountNotifier that
        // login registers.
        LogUtil.debug(TAG, getClass().getSimpleName() + " switchAccount");
    }

    @Override
    public void logout(Context context, SdkCallback callback) {
        LogUtil.debug(TAG, getClass().getSimpleName() + " logout");
        // Replaces the logout notifier installed by login, so from here on logout results go to
        // this callback instead of the login listener.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                logoutOnSuccess(callback);
            }

            @Override
            public void onFailed(String message, String trace) {
                // The failure message is passed where the helper takes a code, and the trace is
                // dropped.
                logoutOnFail(message, callback);
            }
        });
        User.getInstance().logout((Activity) context);
    }

    @Override
    public void pay(Context context, HashMap<String, Object> payParams, SdkCallback callback) {
        LogUtil.debug(TAG, getClass().getSimpleName() + " pay");
        // These direct casts need String or null values; a value of another type, such as an
        // Integer amount here, throws ClassCastException.
        String orderId = (String) payParams.get("orderId");
        String productName = (String) payParams.get("productName");
        String roleLevel = (String) payParams.get("roleLevel");
        String productDesc = (String) payParams.get("productDesc");
        // String.valueOf turns a missing key into the text "null", so a missing amount makes
        // parseDouble throw before any payment starts.
        String price = String.valueOf(payParams.get("amount"));
        String productId = String.valueOf(payParams.get("productID"));
        String server_id = String.valueOf(payParams.get("server_id"));
        String server_name = String.valueOf(payParams.get("server_name"));
        String role_id = String.valueOf(payParams.get("charid"));
        String extinfo = String.valueOf(payParams.get("extinfo"));
        String role_name = String.valueOf(payParams.get("role_name"));

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {//设置支付结果回调接口

            @Override
            public void onSuccess(String channel, String sdkOrderID, String cpOrderID) {
                // Success reports QuickSDK's own order id, not the game's cpOrderID.
                payOnSuccess(sdkOrderID, callback);
            }

            @Override
            public void onFailed(String channel, String orderId, String errMsg) {
                // Failure and cancel both end in payOnComplete with no error code or message, so
                // the callback cannot tell them apart.
                payOnComplete(callback);
            }

            @Override
            public void onCancel(String cpOrderID) {
                payOnComplete(callback);
            }
        });

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(server_id);
        gameRoleInfo.setServerName(server_name);
        gameRoleInfo.setGameRoleName(role_name);
        gameRoleInfo.setGameRoleID(role_id);
        gameRoleInfo.setGameUserLevel(roleLevel);
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setGameBalance("");
        gameRoleInfo.setPartyName("");
        gameRoleInfo.setRoleCreateTime("");


        OrderInfo orderInfo = new OrderInfo();
        // CP系统内部订单号
        orderInfo.setCpOrderID(orderId);
        // 订单名称
        orderInfo.setGoodsName(productName);
        // 购买商品数量
        orderInfo.setCount(1);
        // Count is 1, so the same parsed amount serves as both total and unit price, e.g. amount
        // "6" gives 6.0 for both.
        orderInfo.setAmount(Double.parseDouble(price));//总金额

        // 商品Id
        orderInfo.setGoodsID(productId);//商品id
        // 商品描述
        orderInfo.setGoodsDesc(productDesc);//商品描述
        orderInfo.setPrice(Double.parseDouble(price));//价格

        orderInfo.setExtrasParams(extinfo);

        // The order is placed only after the pay notifier is set above, so the result is delivered
        // to this call's callback.
        Payment.getInstance().pay((Activity) context, orderInfo, gameRoleInfo);
    }

    @Override
    public void exit(Context context, final SdkCallback exitListener) {
        LogUtil.debug(TAG, getClass().getSimpleName() + " exit");

        // A successful QuickSDK exit ends the process with System.exit(0); a failure does nothing,
        // and exitListener is never called in either case.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });

        Sdk.getInstance().exit((Activity) context);
    }


    @Override
    public void onRequestPermissionsResult(Context context, int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {

    }

    /**
     * This and the lifecycle overrides below forward each event to QuickSDK, so the host Activity
     * must route all of them here.
     */
    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult((Activity) context, requestCode, resultCode, data);
    }


    @Override
    public void onDestroy(Context context) {
        Sdk.getInstance().onDestroy((Activity) context);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        super.onNewIntent(context, intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        Log.e("TAG", "");
        super.onCreate(context, savedInstanceState);

        Sdk.getInstance().onCreate((Activity) context);

        Log.e(TAG, "调用qk onCreate: ");
        Log.e("TAG", "");

    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        Sdk.getInstance().onStart((Activity) context);
    }

    @Override
    public void onRestart(Context context) {
        super.onRestart(context);
        Sdk.getInstance().onRestart((Activity) context);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        Sdk.getInstance().onPause((Activity) context);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        Sdk.getInstance().onResume((Activity) context);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        Sdk.getInstance().onStop((Activity) context);
    }

    @Override
    public void kyzhAppAttachBaseContext(Context base, Application application) {
        // QuickSDK's app config, global receiver and collector are set up from the base context
        // before the base class handles attachment.
        AppConfig.getInstance().init(base);
        Sdk.getInstance().registerGlobalReceiver(base);
        ExCollector.a(base);
        super.kyzhAppAttachBaseContext(base, application);
    }

    @Override
    public void kyzhAppOnCreate(Application application) {
        // The factory is obtained and the application-init event delivered before the base class
        // onCreate runs.
        adapterFactory = com.quicksdk.utility.a.a();
        adapterFactory.adtActivity().onApplicationInit(application);
        super.kyzhAppOnCreate(application);
    }

    /**
     * 强制转换 如果为空，返回默认值
     */
    public float convertToFloat(Object obj, float defaultValue) {
        // Null, empty or whitespace-only input returns defaultValue without any parse attempt,
        // e.g. "  " gives defaultValue.
        if (obj == null || "".equals(obj.toString().trim())) {
            return defaultValue;
        }
        // Otherwise the text form is parsed, e.g. "12.5" gives 12.5f and an Integer 7 gives 7.0f;
        // text that no parse accepts, such as "abc", ends at defaultValue.
        try {
            return Float.valueOf(obj.toString());
        } catch (Exception e) {
            try {
                return Float.valueOf(String.valueOf(obj));
            } catch (Exception e2) {
                try {
                    return Long.valueOf(obj.toString()).floatValue();
                } catch (Exception e3) {
                    return defaultValue;
                }
            }
        }
    }

}
