/*
 * Stores each order field through a getter and setter, with no checks; count starts at 0, strings
 * at null.
 */
package com.quickgamesdk.entity;

/**
 * Stand-in for the payment/sign-in SDK: an order to pay for.
 */
public class QGOrderInfo {
    private String amount;
    private int count;
    private String extrasParams;
    private String payParam;
    private String orderSubject;
    private String productOrderId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }
}
