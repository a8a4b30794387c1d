/*
 * Hands WebView downloads to another app. A URL with an http or https scheme is opened through an
 * ACTION_VIEW intent, and any other URL, including null, is ignored.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class WebViewDownloadListener implements DownloadListener{
    final WebViewActivity activity;

    WebViewDownloadListener(WebViewActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }
}
