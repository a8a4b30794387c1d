/*
 * Keeps the last HTML string and loads it with ApiUrls.getHost() as base URL, so setHtml and
 * reloadContent share one load path.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.webkit.WebView;

import com.fenrora.cellar.api2.ApiUrls;

/**
 * Web view that shows an HTML fragment, with relative links and images taken from the shop host.
 */
public class CommonWebView extends WebView {
    /**
     * Starts empty, so calling reloadContent before any setHtml loads a blank page.
     */
    private String html = "";

    public CommonWebView(Context context) {
        super(context);
    }

    public void setHtml(String html) {
        this.html = html;
        reloadContent();
    }

    /**
     * Loads the last HTML given to setHtml again.
     */
    public void reloadContent() {
        loadDataWithBaseURL(ApiUrls.getHost(), html, "text/html", "utf-8", null);
    }
}
