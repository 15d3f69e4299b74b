// Stand-in for the Baidu game SDK, a sign-in and billing service that isn't rebuilt. It signs in a local account,
// answers every payment unpaid unless a test's own call lets the next one pass, and holds the listeners that the
// game registers, so that a test can fire an account switch or a session expiry.
package com.baidu.gamesdk;

import android.content.Context;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;
    private static String loginAccessToken;
    private static int nextLoginCode = 0;
    private static boolean nextPayPaid = false;
    private static PayOrderInfo lastOrder;

    /**
     * The setting is ignored and the answer is always 0, given at once, while the SDK's init uses
     * the app id and key.
     */
    public static void init(Context context, BDGameSDKSetting setting, IResponse<Void> response) {
        response.onResponse(0, "init", null);
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    /**
     * No sign-in screen is shown, unlike the SDK's login; the answer comes at once, inside this
     * call.
     */
    public static void login(IResponse<Void> response) {
        int code = nextLoginCode;
        nextLoginCode = 0;
        if (code == 0) {
            loginAccessToken = newToken();
        }
        response.onResponse(code, code == 0 ? "login" : "no login", null);
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastOrder = order;
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (paid) {
            response.onResponse(0, order.getTotalPriceCent() + " cents", order);
        } else {
            response.onResponse(-31, "unpaid: no billing service here", order);
        }
    }

    public static void destroy() {
        loginAccessToken = null;
        changeAccountListener = null;
        sessionInvalidListener = null;
    }

    /** A test's own call: the next login answers with this code (-20 is a cancel). */
    public static void answerNextLogin(int resultCode) {
        nextLoginCode = resultCode;
    }

    /** A test's own call: the next payment succeeds. */
    public static void payNextOrder() {
        nextPayPaid = true;
    }

    /** The last order that reached the SDK. */
    public static PayOrderInfo getLastOrder() {
        return lastOrder;
    }

    /** Fires the account-switch listener: 0 signs in another local account, -21 leaves the account. */
    public static void fireChangeAccount(int resultCode) {
        if (resultCode == 0) {
            loginAccessToken = newToken();
        } else if (resultCode == -21) {
            loginAccessToken = null;
        }
        if (changeAccountListener != null) {
            changeAccountListener.onResponse(resultCode, "change account", null);
        }
    }

    /** Fires the session-expiry listener: 0 ends the session. */
    public static void fireSessionInvalid(int resultCode) {
        if (resultCode == 0) {
            loginAccessToken = null;
        }
        if (sessionInvalidListener != null) {
            sessionInvalidListener.onResponse(resultCode, "session invalid", null);
        }
    }

    private static String newToken() {
        return "local-" + UUID.randomUUID();
    }
}
