/*
 * Handles each status result on SeckillLoadingActivity. Status 1 cancels the activity's timer,
 * sets the buy-now flag on the bean, opens settlement with it and closes the screen. Any other
 * status is passed to onStatusChanged together with the activity's current status.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.bean.businessbean.SeckillBean;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.api.Navigator;

class SeckillStatusCallback extends ResponseCallback<SeckillBean>{

    final SeckillLoadingActivity activity;

    SeckillStatusCallback(SeckillLoadingActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(SeckillBean bean) {
        if(bean.getStatus() == 1){
            activity.timer.cancel();
            bean.setBuy_now_flag(true);
            Navigator.getInstance().toSettlement(bean);
            activity.finish();
        } else {
            activity.onStatusChanged(activity.getCurrentStatus(),bean.getStatus());
        }
    }

    @Override
    public boolean onFailure(int code, String message) {
        // A failed request also cancels the timer, so the timer stops after the first error.
        activity.timer.cancel();
        return super.onFailure(code, message);
    }
}
