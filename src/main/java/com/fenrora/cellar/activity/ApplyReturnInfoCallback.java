/*
 * Stores the return information fetched from the server on ApplyReturnActivity, then asks the
 * activity to display it.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.bean.businessbean.ReturnInfoBean;
import com.fenrora.cellar.api2.ResponseCallback;

class ApplyReturnInfoCallback extends ResponseCallback<ReturnInfoBean> {
    final ApplyReturnActivity activity;

    ApplyReturnInfoCallback(ApplyReturnActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(ReturnInfoBean returnInfoBean) {
        // The field must be set first: showReturnInfo() takes no argument, so it has to find the
        // bean on the activity.
        activity.returnInfo=returnInfoBean;
        activity.showReturnInfo();
    }
}
