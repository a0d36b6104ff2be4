/*
 * Result sink for HttpRequest, which invokes it on the main thread.
 */
package com.tellerel.gamesdk.common.utils_base.net.callback;

public interface HttpCallback {
    void onSuccess(Object data);

    void onFailure(int code, String msg);
}
