/*
 * Receives share outcomes for the shared ShareManager. A finished share reports the owner's
 * rewardId to the server when it is above 0, while errors and cancellations are only logged.
 */
package com.fenrora.cellar.api;

import com.umeng.socialize.UMShareListener;
import com.fenrora.cellar.util.Logger;

class ShareResultListener implements UMShareListener {


    final ShareManager owner;

    ShareResultListener(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {

        if(owner.rewardId > 0){

            // rewardId is read at result time, so a board opened later replaces it.
            ApiRequests.reportCouponShared(owner.rewardId,new RewardCallback(this));
        }
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable throwable) {

        Logger.logError("error");
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {

        Logger.logError("cancel");
    }

}
