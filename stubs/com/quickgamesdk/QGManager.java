package com.quickgamesdk;

import android.app.Activity;
import android.text.TextUtils;

import com.quickgamesdk.callback.QGCallBack;
import com.quickgamesdk.entity.QGOrderInfo;
import com.quickgamesdk.entity.QGRoleInfo;

import java.util.UUID;

/**
 * Stand-in for the payment/sign-in SDK: no network, no UI, its state kept in memory. Login signs
 * in this device's guest account with a fresh token; pay keeps what it was given and answers
 * unpaid unless a test calls {@link #setPaid(boolean)}.
 */
public final class QGManager {
    private static boolean sInitialised;
    private static QGCallBack sLogoutCallback;
    private static String sAccount;
    private static String sUid;
    private static String sToken;
    private static boolean sFloatShowing;
    private static QGRoleInfo sRoleInfo;
    private static QGRoleInfo sPaidRole;
    private static QGOrderInfo sOrder;
    private static boolean sPaid;

    private QGManager() {
    }

    public static void init(Activity activity, String appID, QGCallBack cb) {
        sInitialised = !TextUtils.isEmpty(appID);
        answer(cb, sInitialised, "empty appID");
    }

    public static void setLogoutCallback(QGCallBack cb) {
        sLogoutCallback = cb;
    }

    public static void login(Activity activity, QGCallBack cb) {
        if (!sInitialised) {
            cb.onFailed("not initialised");
            return;
        }
        if (sAccount == null) {
            sAccount = UUID.randomUUID().toString();
        }
        sUid = sAccount;
        sToken = UUID.randomUUID().toString();
        cb.onSuccess();
    }

    public static String getUID() {
        return sUid;
    }

    public static String getUserName() {
        return sUid == null ? null : "guest_" + sUid.substring(0, 8);
    }

    public static String getLoginToken() {
        return sToken;
    }

    public static void showFloat() {
        sFloatShowing = true;
    }

    public static void hideFloat() {
        sFloatShowing = false;
    }

    /** Logs the user out, as the game asks or as the SDK's own UI does, and tells the logout callback. */
    public static void logout(Activity activity) {
        boolean loggedIn = sUid != null;
        sUid = null;
        sToken = null;
        sFloatShowing = false;
        if (sLogoutCallback != null) {
            answer(sLogoutCallback, loggedIn, "not logged in");
        }
    }

    public static void setGameRoleInfo(Activity activity, QGRoleInfo roleInfo) {
        if (sInitialised) {
            sRoleInfo = roleInfo;
        }
    }

    public static void pay(Activity activity, QGRoleInfo roleInfo, QGOrderInfo orderInfo, QGCallBack cb) {
        if (!sInitialised) {
            cb.onFailed("not initialised");
            return;
        }
        sPaidRole = roleInfo;
        sOrder = orderInfo;
        answer(cb, sPaid, "unpaid");
    }

    public static void exit(Activity activity, QGCallBack cb) {
        answer(cb, sInitialised, "not initialised");
    }

    private static void answer(QGCallBack cb, boolean success, String failure) {
        if (success) {
            cb.onSuccess();
        } else {
            cb.onFailed(failure);
        }
    }

    // The members below belong to the stand-in alone, for tests.

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static boolean isFloatShowing() {
        return sFloatShowing;
    }

    public static QGRoleInfo getGameRoleInfo() {
        return sRoleInfo;
    }

    public static QGRoleInfo getPaidRole() {
        return sPaidRole;
    }

    public static QGOrderInfo getOrder() {
        return sOrder;
    }

    /** Back to a new device: nothing initialised, no one signed in, nothing paid. */
    public static void reset() {
        sInitialised = false;
        sLogoutCallback = null;
        sAccount = null;
        sUid = null;
        sToken = null;
        sFloatShowing = false;
        sRoleInfo = null;
        sPaidRole = null;
        sOrder = null;
        sPaid = false;
    }
}
