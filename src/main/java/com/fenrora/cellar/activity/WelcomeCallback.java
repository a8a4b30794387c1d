/*
 * Handles the first request made by WelcomeActivity. Success also fetches the advertisement, and
 * failure shows the message instead. Both paths start the countdown.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;

class WelcomeCallback extends ResponseCallback<String>{
    final WelcomeActivity activity;

    WelcomeCallback(WelcomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.fetchAdvertisement();
        activity.startCountdown();
    }

    @Override
    public boolean onFailure(int code, String message) {
        activity.showToast(message);
        activity.startCountdown();
        return super.onFailure(code, message);
    }
}
