// Stand-in for the SDK server, which can't be had here: an HTTP server on this machine's loopback that checks each
// request's sign, answers the channel config from sdk-server.properties and makes a new order id per order.
package sdkserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tellerel.gamesdk.common.utils_base.net.api.ApiPath;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer {
    private final Properties data = new Properties();
    private final AtomicInteger orders = new AtomicInteger();
    private final HttpServer server;

    public SdkServer() throws IOException {
        try (InputStream in = new FileInputStream("stubs/sdkserver/sdk-server.properties")) {
            data.load(in);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(ApiPath.CHANNEL_CONFIG, exchange -> answer(exchange, channelConfig(query(exchange))));
        server.createContext(ApiPath.CREATE_ORDER, exchange -> answer(exchange, createOrder(query(exchange))));
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, String> channelConfig(Map<String, String> q) {
        String channel = "channel." + q.get("author") + ".";
        if (!signed(q, "key", "appid", "author", "time")) {
            return Map.of("code", "0", "message", "sign error", "data", "");
        }
        if (data.getProperty(channel + "appid") == null) {
            return Map.of("code", "0", "message", "unknown channel", "data", "");
        }
        Map<String, String> config = new HashMap<>();
        for (String name : new String[]{"appid", "login_key", "pay_key", "is_login", "is_pay"}) {
            config.put(name, data.getProperty(channel + name));
        }
        return accept(config);
    }

    private Map<String, String> createOrder(Map<String, String> q) {
        if (!signed(q, "pay_key", "amount", "appid", "author", "charid", "cpoid", "role_name", "server_id",
                "server_name", "system", "time", "user_uid")) {
            return Map.of("code", "0", "message", "sign error", "data", "");
        }
        return accept(Map.of("oid", "SDK" + System.currentTimeMillis() + "-" + orders.incrementAndGet()));
    }

    private boolean signed(Map<String, String> q, String keyName, String... names) {
        String key = data.getProperty("game." + q.get("appid") + "." + keyName);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(q.get(name));
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text + key).getBytes(StandardCharsets.UTF_8));
            return key != null && String.format("%032x", new BigInteger(1, md5)).equals(q.get("sign"));
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> accept(Map<String, String> data) {
        byte[] json = new Gson().toJson(data).getBytes(StandardCharsets.UTF_8);
        return Map.of("code", "1", "message", "ok", "data", Base64.getEncoder().encodeToString(json));
    }

    private static void answer(HttpExchange exchange, Map<String, String> answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return query;
    }
}
