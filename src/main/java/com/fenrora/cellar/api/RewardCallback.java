/*
 * Receives the String reply of the reward report that ShareResultListener sends, and keeps that
 * listener as owner.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.api2.ResponseCallback;

/**
 * Callback for ApiRequests.reportCouponShared after a rewarded share.
 */
class RewardCallback extends ResponseCallback<String> {


    final ShareResultListener owner;

    RewardCallback(ShareResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

    }
}
