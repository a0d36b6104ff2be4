/*
 * Result sink: onSuccess gets data, onFailure a code and message.
 */
package com.tellerel.gamesdk.common.utils_base.callback;

public interface SdkCallback {
    void onSuccess(Object data);

    void onFailure(int code, String msg);
}
