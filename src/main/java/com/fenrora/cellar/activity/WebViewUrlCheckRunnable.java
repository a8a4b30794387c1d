/*
 * Checks the WebViewActivity's url with checkUrlReachable and posts message 0 to the activity's
 * handler when that check returns false.
 */
package com.fenrora.cellar.activity;

class WebViewUrlCheckRunnable implements Runnable{
    final WebViewActivity activity;

    WebViewUrlCheckRunnable(WebViewActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        if (!activity.checkUrlReachable(activity.url)) {
            activity.handler.obtainMessage(0).sendToTarget();
        }
    }
}
