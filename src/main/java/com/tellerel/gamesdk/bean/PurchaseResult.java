/*
 * Immutable status and order id set once by the constructor; a confirmed pay dialog yields status
 * 2 in GameSdkTest.
 */
package com.tellerel.gamesdk.bean;

public class PurchaseResult {
    private final int status;
    private final String orderId;

    public PurchaseResult(int status, String orderId) {
        this.status = status;
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }
}
