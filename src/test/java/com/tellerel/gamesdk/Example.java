/*
 * Walks the whole SDK flow once under Robolectric against a local SdkServer and prints each result
 * instead of asserting. Order matters: sdk_url is swapped before the splash runs, initGame
 * precedes fetchChannelConfig, and PurchaseManager.pay must finish first because its order id
 * feeds channel.pay. Channel results are printed straight after each call, so they must arrive
 * before the call returns.
 */
package com.tellerel.gamesdk;

import static com.tellerel.gamesdk.TestCallback.GAME_KEY;
import static com.tellerel.gamesdk.TestCallback.PAY_KEY;

import android.app.Activity;
import android.os.Looper;

import com.tellerel.gamesdk.channel.QK.SplashActivity;
import com.tellerel.gamesdk.common.sdk.data.SdkStore;
import com.tellerel.gamesdk.common.utils_base.parse.channel.Channel;
import com.tellerel.gamesdk.common.utils_base.parse.channel.ChannelManager;
import com.tellerel.gamesdk.pay.PurchaseManager;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import sdkserver.SdkServer;

// The README's start: the app from its manifest, then the game's part, each callback's result printed.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        SdkServer server = new SdkServer();
        // Swaps sdk_url in the shared store for the local server's address before the splash or
        // any request runs.
        SdkStore.getInstance().put("sdk_url", server.url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper by one simulated second, after which GameSdkTest expects
        // the splash to have started the game and be finishing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("splash: started " + Shadows.shadowOf(splash).getNextStartedActivity());

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Also makes the game Activity the manager's stored context.
        Channel channel = ChannelManager.getInstance(game).getChannel();
        System.out.println("initGame: " + TestCallback.initGame(game, GAME_KEY, PAY_KEY));
        System.out.println("fetchChannelConfig: " + TestCallback.fetchChannelConfig(channel.getChannelID())
                + ", channel app id " + SdkStore.getInstance().get("game_channel_app_id"));
        TestCallback init = new TestCallback(), login = new TestCallback(), order = new TestCallback(), logout = new TestCallback();
        channel.init(game, new HashMap<>(), init);
        System.out.println("channel init: " + init);
        channel.login(game, new HashMap<>(), login);
        System.out.println("channel login: " + login);

        HashMap<String, Object> params = TestCallback.order("cp-" + System.currentTimeMillis());
        params.put("productID", "gems60");
        PurchaseManager.getInstance().pay(game, params, order);
        System.out.println("PurchaseManager.pay: " + order.await());
        // order.data holds the order id from PurchaseManager.pay, and a fresh TestCallback below
        // keeps the two results apart.
        params.put("orderId", order.data);
        channel.pay(game, params, order = new TestCallback());
        // GameSdkTest expects code 1107 here while the stub payment is unpaid.
        System.out.println("channel pay: " + order);
        params.put("ReportId", 4);
        channel.reportData(game, params);
        channel.logout(game, logout);
        System.out.println("reportData done; channel logout: " + logout);
        server.stop();
    }
}
