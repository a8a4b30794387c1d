/*
 * Receives the result of the WeChat login that UpdateInfoConfirmListener starts, then asks the
 * user-center fragment to reload its summary.
 */
package com.fenrora.cellar.fragment;

import com.fenrora.cellar.api2.ResponseCallback;

class PlatformInfoCallback extends ResponseCallback<String> {
    final UpdateInfoConfirmListener listener;

    PlatformInfoCallback(UpdateInfoConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The server has taken the WeChat profile; the summary is reloaded to show it.
     */
    @Override
    public void onSuccess(String result) {
        // The fragment is reached through the listener, which holds the reference it was built
        // with.
        listener.fragment.loadUserInfo();
    }
}
