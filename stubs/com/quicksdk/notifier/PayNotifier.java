// QuickSDK stand-in.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String channel, String sdkOrderID, String cpOrderID);

    void onFailed(String channel, String orderId, String errMsg);

    void onCancel(String cpOrderID);
}
