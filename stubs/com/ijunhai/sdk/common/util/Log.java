package com.ijunhai.sdk.common.util;

/**
 * Stand-in for the channel SDK's logging helper: hands each message on to android.util.Log.
 */
public final class Log {
    private static final String TAG = "channel";

    private Log() {
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
