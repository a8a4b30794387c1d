/*
 * Builds a tracking page address from a courier code and a waybill number, and starts
 * WebViewActivity with it under the "url" extra.
 */
package com.fenrora.cellar.api;

import android.content.Context;
import android.content.Intent;

import com.fenrora.cellar.activity.WebViewActivity;

/**
 * 快递查询: opens the courier's tracking page for a parcel in the app's web view. The shop's
 * backend has no tracking call; the page comes from a public parcel-query site.
 */
public class ExpressTracker {

    /**
     * Two placeholders in this order: courier code (e.g. shunfeng), waybill number.
     */
    public static String trackUrl = "https://m.kuaidi100.com/result.jsp?com=%s&nu=%s";

    /**
     * String.format inserts both codes exactly as given, with no URL encoding, and a null code
     * becomes the text "null".
     */
    public static void track(Context context, String expressCode, String shipCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", String.format(trackUrl, expressCode, shipCode));
        context.startActivity(intent);
    }
}
