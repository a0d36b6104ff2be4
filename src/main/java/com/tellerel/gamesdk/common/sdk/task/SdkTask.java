/*
 * Runs posted tasks one at a time, in posting order, on one worker thread that start creates; post
 * before start throws, as the worker is still null.
 */
package com.tellerel.gamesdk.common.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkTask {
    private static ExecutorService worker;

    public static synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
    }

    public static synchronized void post(Runnable task) {
        worker.execute(task);
    }
}
