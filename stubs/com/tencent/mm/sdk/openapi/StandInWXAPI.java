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
    private static final String TYPE = "wxstub_type";
    private static final String ERR_CODE = "wxstub_errcode";
    private static final String ERR_STR = "wxstub_errstr";
    private static final String PREPAY_ID = "wxstub_prepayid";
    private static final String EXT_DATA = "wxstub_extdata";

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean isWXAppInstalled() {
        return WXAPIFactory.installed;
    }

    public boolean isWXAppSupportAPI() {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        final PayReq pay = (PayReq) req;
        final String server = WXAPIFactory.takePayServer(pay);
        if (server == null) {
            answer(pay, -2, "");
            return true;
        }
        new Thread(new Runnable() {
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(server + "/wxpay/notify?prepay_id="
                            + URLEncoder.encode(pay.prepayId == null ? "" : pay.prepayId, "UTF-8")).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.getOutputStream().close();
                    ok = conn.getResponseCode() == 200;
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                answer(pay, ok ? 0 : -1, ok ? "" : "notify failed");
            }
        }).start();
        return true;
    }

    /** Like WeChat, starts the app's entry activity with the result, on the main thread. */
    private void answer(final PayReq pay, final int errCode, final String errStr) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Context app = currentApplication();
                if (app == null) {
                    app = context.getApplicationContext();
                }
                Intent intent = new Intent();
                intent.setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(TYPE, pay.getType());
                intent.putExtra(ERR_CODE, errCode);
                intent.putExtra(ERR_STR, errStr);
                intent.putExtra(PREPAY_ID, pay.prepayId);
                intent.putExtra(EXT_DATA, pay.extData);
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
        if (intent == null || intent.getIntExtra(TYPE, 0) != 5) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, -1);
        resp.errStr = intent.getStringExtra(ERR_STR);
        resp.prepayId = intent.getStringExtra(PREPAY_ID);
        resp.extData = intent.getStringExtra(EXT_DATA);
        handler.onResp(resp);
        return true;
    }
}
