/*
 * Handles the reply to a cancel-return request. On success it walks back through the confirm
 * listener, click listener and adapter to reload the hosting screen, then shows a toast.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.ReturnInfoBean;
import com.fenrora.cellar.util.ToastUtils;

class CancelRefundCallback extends ResponseCallback<ReturnInfoBean> {

    final CancelRefundConfirmListener confirmListener;

    CancelRefundCallback(CancelRefundConfirmListener cancelRefundConfirmListener) {
        super();
        this.confirmListener = cancelRefundConfirmListener;
    }

    /**
     * The adapter's context must be a BusinessBaseActivity, or the cast in onSuccess throws
     * ClassCastException.
     */
    @Override
    public void onSuccess(ReturnInfoBean response) {

        ((BusinessBaseActivity) confirmListener.clickListener.owner.context).initData();
        ToastUtils.show("取消退货成功");
    }
}
