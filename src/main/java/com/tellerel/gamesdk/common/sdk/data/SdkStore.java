/*
 * Process-wide store of string-keyed values plus the Application, reached through a static
 * instance that init creates.
 */
package com.tellerel.gamesdk.common.sdk.data;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SdkStore {
    private static volatile SdkStore instance;
    private final Application application;
    private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<>());

    private SdkStore(Application application) {
        this.application = application;
    }

    /**
     * Each init builds a new store and drops earlier values; getInstance gives null before the
     * first init.
     */
    public static void init(Application application) {
        instance = new SdkStore(application);
    }

    public static SdkStore getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * A missing key gives null.
     */
    public Object get(String key) {
        return values.get(key);
    }

    public Context getContext() {
        return application;
    }
}
