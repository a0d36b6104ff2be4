// QuickSDK stand-in.
// It keeps only the fields that a test reads.
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;
    private double amount;
    private String goodsID;

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
    }

    public void setCount(int count) {
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsDesc(String goodsDesc) {
    }

    public void setPrice(double price) {
    }

    public void setExtrasParams(String extrasParams) {
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public double getAmount() {
        return amount;
    }
}
