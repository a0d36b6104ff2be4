/*
 * Robolectric tests of SDK start-up, InitManager's game init and channel-config fetch,
 * PurchaseManager's ordering and confirm dialog, and the QuickSDK-backed channel's init, login,
 * pay, reporting, exit and lifecycle forwarding. Each test gets a fresh Activity and local
 * SdkServer, and setUp points sdk_url at that server after saving the old value. Tests needing
 * config call initGame and fetchChannelConfig themselves; channel results are asserted right after
 * each call, so they must arrive synchronously, while InitManager and PurchaseManager results are
 * awaited through the main looper.
 */
package com.tellerel.gamesdk;

import static com.tellerel.gamesdk.TestCallback.GAME_KEY;
import static com.tellerel.gamesdk.TestCallback.PAY_KEY;
import static com.tellerel.gamesdk.TestCallback.fetchChannelConfig;
import static com.tellerel.gamesdk.TestCallback.initGame;
import static com.tellerel.gamesdk.TestCallback.order;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.tellerel.gamesdk.channel.QK.DuoQuQkSDK;
import com.tellerel.gamesdk.channel.QK.SplashActivity;
import com.tellerel.gamesdk.bean.ConfigInfo;
import com.tellerel.gamesdk.bean.PurchaseResult;
import com.tellerel.gamesdk.common.sdk.data.SdkStore;
import com.tellerel.gamesdk.common.utils_base.parse.channel.Channel;
import com.tellerel.gamesdk.common.utils_base.parse.channel.ChannelManager;
import com.tellerel.gamesdk.init.InitManager;
import com.tellerel.gamesdk.pay.PurchaseManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    private Activity activity;
    private SdkServer server;
    private Channel channel;
    /**
     * sdk_url as it stood before setUp replaced it, which the start-up test compares with the
     * expected address.
     */
    private Object settingsUrl;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new SdkServer();
        settingsUrl = SdkStore.getInstance().get("sdk_url");
        SdkStore.getInstance().put("sdk_url", server.url());
        channel = ChannelManager.getInstance(activity).getChannel();
    }

    @After
    public void tearDown() {
        server.stop();
        // Payment's singleton keeps its paid flag, so a test that sets it paid must not leave it
        // set for the next.
        Payment.getInstance().setPaid(false);
    }

    /**
     * Places an order built by TestCallback.order and waits for its callback.
     */
    private TestCallback pay(String cpoid) {
        TestCallback pay = new TestCallback();
        PurchaseManager.getInstance().pay(activity, order(cpoid), pay);
        return pay.await();
    }

    @Test
    public void appStartsTheSdkThenTheSplashStartsTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        // Start-up ran before the test body: the expected base address was stored, the loaded
        // channel is DuoQuQkSDK and the stub Sdk logged both calls.
        assertEquals("http://127.0.0.1:8866", settingsUrl);
        assertTrue(ChannelManager.getInstance(app).getChannel() instanceof DuoQuQkSDK);
        assertTrue(Sdk.getInstance().calls.containsAll(Arrays.asList("registerGlobalReceiver", "onApplicationInit")));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Before the delay the splash shows a white first child in its content view and is not
        // finishing.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertFalse(splash.isFinishing());

        // One simulated second lets the splash's delayed step run: it starts an intent for the
        // app's own package and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getPackageName(), shadowOf(splash).getNextStartedActivity().getPackage());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initGameCallsBackOnTheUiThread() {
        // The callback arrives on the main thread, and InitManager then counts as initialized.
        assertTrue(initGame(activity, GAME_KEY, PAY_KEY).onMainThread);
        assertTrue(InitManager.getInstance().isInitialized());
    }

    @Test
    public void fetchChannelConfigStoresTheChannel() {
        initGame(activity, GAME_KEY, PAY_KEY);
        assertTrue(fetchChannelConfig(channel.getChannelID()).data instanceof ConfigInfo);
        // Channel 1007's config lands in the store under three game_channel_ keys.
        assertEquals("qk-app-1007", SdkStore.getInstance().get("game_channel_app_id"));
        assertEquals("qk-login-1007", SdkStore.getInstance().get("game_channel_login"));
        assertEquals("qk-pay-1007", SdkStore.getInstance().get("game_channel_pay"));
    }

    @Test
    public void fetchChannelConfigFailures() {
        initGame(activity, "wrong-key", PAY_KEY);
        // A wrong game key yields 1004 while the server is up; with the server stopped the same
        // fetch yields 1202.
        assertEquals(1004, fetchChannelConfig("1007").code);
        server.stop();
        assertEquals(1202, fetchChannelConfig("1007").code);
    }

    @Test
    public void payCreatesANewServerOrderEachTime() {
        initGame(activity, GAME_KEY, PAY_KEY);
        fetchChannelConfig("1007");
        Object first = pay("cp-1").data;
        assertTrue(first instanceof String);
        // Each pay call returns a distinct string order id.
        assertNotEquals(first, pay("cp-2").data);
    }

    @Test
    public void payFailures() {
        initGame(activity, GAME_KEY, "wrong-pay-key");
        fetchChannelConfig("1007");
        // A wrong pay key yields 1004; after fetching config for channel 1000 instead, the next
        // pay yields 1009 although the order still names 1007.
        assertEquals(1004, pay("cp-1").code);
        fetchChannelConfig("1000");
        assertEquals(1009, pay("cp-2").code);
    }

    @Test
    public void confirmPayDialog() {
        TestCallback confirm = new TestCallback();
        PurchaseManager.getInstance().confirmPay(activity, order("cp-1"), confirm);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog yields a PurchaseResult with status 2; cancelling yields failure
        // 1001.
        assertEquals(2, ((PurchaseResult) confirm.await().data).getStatus());
        PurchaseManager.getInstance().confirmPay(activity, order("cp-1"), confirm = new TestCallback());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1001, confirm.await().code);
    }

    @Test
    public void channelInitNeedsTheChannelAppId() {
        initGame(activity, GAME_KEY, PAY_KEY);
        fetchChannelConfig("1007");
        TestCallback init = new TestCallback();
        channel.init(activity, new HashMap<>(), init);
        // Checked without await, so channel init must call back before returning; config for 1000
        // then makes it report 1101.
        assertTrue(init.done && init.code == 0);
        fetchChannelConfig("1000");
        channel.init(activity, new HashMap<>(), init = new TestCallback());
        assertEquals(1101, init.code);
    }

    @Test
    public void loginAndSwitchGiveTheUserTokenAndLogoutReachesItsCallback() throws Exception {
        TestCallback login = new TestCallback();
        channel.login(activity, new HashMap<>(), login);
        UserInfo user = User.getInstance().getUserInfo();
        assertEquals(user.getUID() + "|" + user.getToken(),
                new JSONObject((String) login.data).getString("game_channel_user_token"));
        User.getInstance().switchAccount();
        user = User.getInstance().getUserInfo();
        // After switchAccount the same login callback holds the new user's token, so switching
        // reports through it.
        assertEquals(user.getUID() + "|" + user.getToken(),
                new JSONObject((String) login.data).getString("game_channel_user_token"));
        // Done is cleared so the check below proves logout answers its own callback and does not
        // call login's again.
        login.done = false;
        TestCallback logout = new TestCallback();
        channel.logout(activity, logout);
        assertTrue(logout.done && logout.code == 0 && !login.done);
    }

    @Test
    public void channelPayHandsTheOrderToQuickSdk() {
        HashMap<String, Object> params = order("cp-1");
        params.put("orderId", "SDK-1");
        params.put("productID", "gem6");
        TestCallback unpaid = new TestCallback();
        channel.pay(activity, params, unpaid);
        assertEquals(1107, unpaid.code);
        OrderInfo order = Payment.getInstance().getLastOrder();
        // The SDK order id becomes the cp order id, productID the goods id, and amount "6" the
        // double 6.0; unpaid gives 1107.
        assertEquals("SDK-1/gem6/6.0", order.getCpOrderID() + "/" + order.getGoodsID() + "/" + order.getAmount());
        Payment.getInstance().setPaid(true);
        TestCallback paid = new TestCallback();
        channel.pay(activity, params, paid);
        // The stub numbers paid orders QK1, QK2 and so on across the run, so only the prefix is
        // checked.
        assertTrue(((String) paid.data).startsWith("QK"));
    }

    @Test
    public void reportDataHandsTheRoleToUser() {
        HashMap<String, Object> report = order("cp-1");
        report.put("level", "12");
        // Role fields come from the order params plus level; only ReportId 4 sets isCreateRole.
        for (int reportId : new int[]{4, 3}) {
            report.put("ReportId", reportId);
            channel.reportData(activity, report);
            GameRoleInfo role = User.getInstance().getRoleInfo();
            assertEquals("s1/r1/Hero/12", role.getServerID() + "/" + role.getGameRoleID() + "/"
                    + role.getGameRoleName() + "/" + role.getGameUserLevel());
            assertEquals(reportId == 4, User.getInstance().isCreateRole());
        }
    }

    @Test
    public void exitShowsTheChannelDialog() {
        assertTrue(channel.isSupport(251));
        assertFalse(channel.isSupport(250));
        channel.exit(activity, new TestCallback());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lifecycleReachesTheChannelSdk() {
        // The stub Sdk's call log is cleared so only these two forwarded calls remain, in order,
        // with the request code.
        Sdk.getInstance().calls.clear();
        channel.onResume(activity);
        channel.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        assertEquals("[onResume, onActivityResult 7]", Sdk.getInstance().calls.toString());
    }
}
