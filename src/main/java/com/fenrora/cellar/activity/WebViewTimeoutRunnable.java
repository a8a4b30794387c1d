package com.fenrora.cellar.activity;

class WebViewTimeoutRunnable implements Runnable{
    final WebViewActivity activity;

    WebViewTimeoutRunnable(WebViewActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        if (!activity.checkUrlReachable(activity.url)) {
            activity.handler.obtainMessage(0).sendToTarget();
        }
    }
}
