/*
 * Test double for both callback interfaces: it records data or code and message, marks done and
 * notes whether the call came on the main thread. Results posted to the main looper run only when
 * a test idles it, so await pumps the looper until done or ten seconds pass. The static helpers
 * wrap InitManager calls with await and build the order params that the pay and report tests
 * extend.
 */
package com.tellerel.gamesdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tellerel.gamesdk.common.utils_base.callback.SdkCallback;
import com.tellerel.gamesdk.common.utils_base.net.callback.HttpCallback;
import com.tellerel.gamesdk.init.InitManager;

import java.util.HashMap;

public class TestCallback implements SdkCallback, HttpCallback {
    public static final String GAME_ID = "10001", GAME_KEY = "game-key-10001", PAY_KEY = "pay-key-10001";
    public boolean done;
    public boolean onMainThread;
    public Object data;
    public int code;
    public String msg;

    public static TestCallback initGame(Activity activity, String gameKey, String payKey) {
        TestCallback init = new TestCallback();
        InitManager.getInstance().initGame(activity, GAME_ID, gameKey, payKey, init);
        return init.await();
    }

    public static TestCallback fetchChannelConfig(String channel) {
        TestCallback config = new TestCallback();
        InitManager.getInstance().fetchChannelConfig(channel, config);
        return config.await();
    }

    public static HashMap<String, Object> order(String cpoid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("game_channel_id", "1007");
        params.put("charid", "r1");
        params.put("amount", "6");
        params.put("cpoid", cpoid);
        params.put("role_name", "Hero");
        params.put("server_id", "s1");
        params.put("server_name", "Server 1");
        return params;
    }

    @Override
    public void onSuccess(Object data) {
        this.data = data;
        finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        this.code = code;
        this.msg = msg;
        finish();
    }

    private void finish() {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        done = true;
    }

    public TestCallback await() {
        // E.g. a result posted after 300 ms is run by the next idle; yield gives the worker thread
        // room, and after 10000 ms the assert fails with "no callback".
        for (long end = System.currentTimeMillis() + 10000; !done && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no callback", done);
        return this;
    }

    @Override
    public String toString() {
        // Any code of 0 reads as success, since onSuccess never sets code; a reused instance keeps
        // its old fields.
        return code == 0 ? "onSuccess(" + data + ")" : "onFailure(" + code + ", " + msg + ")";
    }
}
