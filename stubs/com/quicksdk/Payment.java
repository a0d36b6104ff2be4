// QuickSDK stand-in.
// It answers unpaid, unless a test's own call to setPaid says otherwise.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;
    private int orders;
    private OrderInfo lastOrder;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    /**
     * Answers at once with no payment screen, unlike QuickSDK, whose pay opens the channel's
     * payment UI.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("quicksdk", "QK" + (++orders), orderInfo.getCpOrderID());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed("quicksdk", orderInfo.getCpOrderID(), "unpaid");
        }
    }
}
