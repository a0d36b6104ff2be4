/*
 * Sends one HTTP request on the SdkTask worker with HttpURLConnection and posts the outcome to the
 * main thread through HttpCallback. Builder gathers url, method, params and callback; execute
 * reads them only when the worker runs the task, and SdkTask.start must have run first.
 */
package com.tellerel.gamesdk.common.utils_base.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tellerel.gamesdk.common.sdk.task.SdkTask;
import com.tellerel.gamesdk.common.utils_base.net.callback.HttpCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class HttpRequest {
    private final Builder builder;

    private HttpRequest(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        // Tied to the main looper, so execute may run on any thread and all three outcomes still
        // reach the callback on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        SdkTask.post(() -> {
            // Params always go into the query string whatever the method; a base of /a with {k=1}
            // becomes /a?k=1, each value passed through String.valueOf and percent-encoded.
            Uri.Builder uri = Uri.parse(builder.url).buildUpon();
            for (Map.Entry<String, Object> param : builder.params.entrySet()) {
                uri.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setRequestMethod(builder.method);
                int status = connection.getResponseCode();
                // Any status but 200, even another 2xx, fails with the status as code, e.g. 404
                // gives (404, "HTTP 404").
                if (status != HttpURLConnection.HTTP_OK) {
                    main.post(() -> builder.callback.onFailure(status, "HTTP " + status));
                    return;
                }
                // Lines are joined with newlines, so a trailing newline is dropped.
                String body = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                        .lines().collect(Collectors.joining("\n"));
                main.post(() -> builder.callback.onSuccess(body));
            } catch (IOException e) {
                // I/O errors report code -1 with the exception text.
                main.post(() -> builder.callback.onFailure(-1, String.valueOf(e)));
            }
        });
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private Map<String, Object> params = new HashMap<>();
        private HttpCallback callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /**
         * Keeps the given map itself rather than a copy.
         */
        public Builder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
