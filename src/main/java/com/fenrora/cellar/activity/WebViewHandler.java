/*
 * Runs on the looper of the thread that created it and turns a message whose what is 0 into
 * WebViewActivity.showErrorView(true). All other messages are ignored.
 */
package com.fenrora.cellar.activity;

import android.os.Handler;
import android.os.Message;

class WebViewHandler extends Handler {
    final WebViewActivity activity;

    WebViewHandler(WebViewActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.showErrorView(true);
                break;
        }
    }
}
