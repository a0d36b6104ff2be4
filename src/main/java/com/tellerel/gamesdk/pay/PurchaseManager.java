/*
 * Singleton that creates a server-side order before a channel payment. pay checks a stored flag.
 * requestPay adds app, user and time fields to the caller's map, signs them with the pay key,
 * sends them to the order endpoint, and hands the decoded order id to the listener. confirmPay
 * instead shows a two-button dialog and reports a PurchaseResult or a failure depending on the
 * button pressed.
 */
package com.tellerel.gamesdk.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tellerel.gamesdk.bean.BaseInfo;
import com.tellerel.gamesdk.bean.PurchaseResult;
import com.tellerel.gamesdk.bean.SdkPayBean;
import com.tellerel.gamesdk.common.sdk.data.SdkStore;
import com.tellerel.gamesdk.common.utils_base.callback.SdkCallback;
import com.tellerel.gamesdk.common.utils_base.net.HttpRequest;
import com.tellerel.gamesdk.common.utils_base.net.api.ApiPath;
import com.tellerel.gamesdk.common.utils_base.net.callback.HttpCallback;
import com.tellerel.gamesdk.common.utils_base.util.LogUtil;
import com.tellerel.gamesdk.common.utils_base.util.MapUtil;
import com.tellerel.gamesdk.common.utils_base.util.SignUtil;
import com.tellerel.gamesdk.common.utils_ui.ToastUtil;

import java.util.HashMap;

public class PurchaseManager {

	public static final String LOG_TAG = "PurchaseManager";

	private static volatile PurchaseManager instance;

	private PurchaseManager() {
	}

	public static PurchaseManager getInstance() {
		if (instance == null) {
			synchronized (PurchaseManager.class) {
				if (instance == null) {
					instance = new PurchaseManager();
				}
			}
		}
		return instance;
	}

	public void pay(Activity activity, final HashMap<String, Object> payParams,final SdkCallback payListener) {
		 LogUtil.print(LOG_TAG, "payParams = " + payParams.toString());
		 // Only when the stored value read here is the string "1" does the order request go out;
		 // any other value fails the listener with 1009 without a network call.
		 if (TextUtils.equals(SdkStore.getInstance().get("").toString(),"1")){
		 	requestPay(payParams,payListener);
		 }else {
		 	payListener.onFailure(1009, "");
		 }
	}

	private void requestPay(final HashMap<String, Object> payParams,final SdkCallback payListener){
		String timestamp = SignUtil.timestamp();
		String appId = SdkStore.getInstance().get("game_id").toString();
		String payKey = SdkStore.getInstance().get("game_pay").toString();
		Object userId = SdkStore.getInstance().get("player_id");
		String author = MapUtil.getString(payParams, "game_channel_id");
		String charid = MapUtil.getString(payParams, "charid");
		String amount = MapUtil.getString(payParams, "amount");
		String cpoid = MapUtil.getString(payParams, "cpoid");
		String role_name = MapUtil.getString(payParams, "role_name");
		String server_name = MapUtil.getString(payParams, "server_name");
		String server_id = MapUtil.getString(payParams, "server_id");
		String system = "1";

		// payParams is modified in place, so after this call the caller's map also holds these
		// fields and the signature.
		payParams.put("appid", appId);
		payParams.put("author", author);
		payParams.put("user_uid", userId);
		payParams.put("amount", amount);
		payParams.put("system", system);
		// The server receives the caller's "extension" value under the name extinfo.
		payParams.put("extinfo", MapUtil.getString(payParams,"extension"));
		payParams.put("time", timestamp);
		//签名：金额 + appid + 渠道参数 + 角色id + 游戏订单号 + 角色名 + 区服id + 区服名称 + system + time + user_uid + key
		payParams.put("sign", SignUtil.sign(amount+appId+author+charid+cpoid+role_name+server_id+server_name+system+timestamp+userId+payKey));
		LogUtil.debug(payParams);
		new HttpRequest.Builder()
				.url(SdkStore.getInstance().get("sdk_url").toString() + ApiPath.CREATE_ORDER)
				.method("GET")
				.params(payParams)
				.callback(new HttpCallback() {
					@Override
					public void onSuccess(Object data) {
						Gson gson = new Gson();
						try {
							BaseInfo baseInfo = gson.fromJson(data.toString(), BaseInfo.class);
							LogUtil.debug("pay:"+baseInfo.getData());
							// On code "1" the decoded SdkPayBean's order id string, not the bean
							// itself, is passed to onSuccess.
							if (TextUtils.equals(baseInfo.getCode(), "1")) {
								SdkPayBean sdkPayBean = gson.fromJson(SignUtil.decode(baseInfo.getData()), SdkPayBean.class);
								payListener.onSuccess(sdkPayBean.getOid());
							} else {
								ToastUtil.show(SdkStore.getInstance().getContext(),baseInfo.getMessage());
								payListener.onFailure(1004, baseInfo.getMessage());
							}
						} catch (Exception e) {
							LogUtil.debug("payerror:"+e.getMessage());
							ToastUtil.show(SdkStore.getInstance().getContext(),"NET_DATA_EXCEPTION");

							payListener.onFailure(1206,e.getMessage());
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						// Transport failures pass their original code and message through
						// unchanged, unlike fetchChannelConfig, which maps them to 1202.
						payListener.onFailure(code,msg);
					}
				}).build()
				.execute();
	}

	/**
	 * Neither listener method is called when the dialog is dismissed without pressing a button,
	 * for example with the back key.
	 */
	public void confirmPay(Activity activity, final HashMap<String, Object> payParams, final SdkCallback payListener) {
		 LogUtil.print(LOG_TAG, "payParams = " + payParams.toString());
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("");
		builder.setTitle("");
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The positive button reports success with a PurchaseResult built from 2 and no
				// payload.
				PurchaseResult purchaseResult = new PurchaseResult(2, null);
				payListener.onSuccess(purchaseResult);
			}
		});

		builder.setNegativeButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The negative button reports failure 1001.
				payListener.onFailure(1001, "pay fail");
			}
		});
		builder.create().show();
	}
}
