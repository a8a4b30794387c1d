// Stand-in for the WeChat SDK (not served): makes the WeChat handle; pay answers "user cancelled" unless a test's own call said to pay; WeChat counts as installed unless a test says otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    static String payServer;
    static PayReq lastPayReq;
    static volatile boolean installed = true;

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The app id is ignored. Every call gives a new handle, and all handles share this class's
        // static pay and install settings.
        return new StandInWXAPI(context);
    }

    /**
     * For tests only: the next PayReq is paid. The stand-in first POSTs
     * serverBaseUrl + "/wxpay/notify?prepay_id=..." (as WeChat notifies the shop), then answers errCode 0.
     */
    public static synchronized void payNextWith(String serverBaseUrl) {
        payServer = serverBaseUrl;
    }

    /** For tests only: whether WeChat counts as installed (default true). */
    public static void setInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** The last PayReq handed to sendReq, or null. */
    public static synchronized PayReq getLastPayReq() {
        return lastPayReq;
    }

    static synchronized String takePayServer(PayReq req) {
        lastPayReq = req;
        String server = payServer;
        payServer = null;
        return server;
    }
}
