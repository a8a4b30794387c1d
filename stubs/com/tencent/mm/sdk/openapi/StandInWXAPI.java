// Stand-in for the WeChat SDK (not served): pays or cancels, then starts <package>.wxapi.WXPayEntryActivity with the result.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class StandInWXAPI implements IWXAPI {
    private static final String ERR_CODE = "wxstub_errcode";

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        // The app id is ignored and success is always reported, whereas the WeChat SDK registers
        // the app id with WeChat.
        return true;
    }

    public boolean isWXAppInstalled() {
        return WXAPIFactory.installed;
    }

    public boolean isWXAppSupportAPI() {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        // Only pay requests are handled. Other requests that WeChat accepts, such as sign-in or
        // share requests, give false here.
        if (!(req instanceof PayReq)) {
            return false;
        }
        final PayReq pay = (PayReq) req;
        final String server = WXAPIFactory.takePayServer(pay);
        if (server == null) {
            answer(-2);
            return true;
        }
        new Thread(new Runnable() {
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(server + "/wxpay/notify?prepay_id="
                            + URLEncoder.encode(pay.prepayId, "UTF-8")).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.getOutputStream().close();
                    ok = conn.getResponseCode() == 200;
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                answer(ok ? 0 : -1);
            }
        }).start();
        return true;
    }

    /** Like WeChat, starts the app's entry activity with the result, on the main thread. */
    private void answer(final int errCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Context app = currentApplication();
                if (app == null) {
                    app = context.getApplicationContext();
                }
                Intent intent = new Intent();
                intent.setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(ERR_CODE, errCode);
                app.startActivity(intent);
            }
        });
    }

    /** The running application (the context kept by a long-lived caller may belong to an older one). */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Only the extra that answer puts in is read, so an intent that WeChat itself sends gives
        // false here.
        if (intent == null || !intent.hasExtra(ERR_CODE)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, -1);
        handler.onResp(resp);
        return true;
    }
}
