package com.quickgamesdk.callback;

/**
 * Stand-in for the payment/sign-in SDK: how it answers a call.
 */
public interface QGCallBack {
    void onSuccess();

    void onFailed(String msg);
}
