/*
 * Reloads the full cart through the confirming dialog listener's activity once the server reports
 * that the cart items were deleted.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.NormalResultBean;

class FullCartClearCallback extends ResponseCallback<NormalResultBean> {
    final FullCartClearDialogListener listener;

    FullCartClearCallback(FullCartClearDialogListener fullCartClearDialogListener) {
        this.listener=fullCartClearDialogListener;
    }

    @Override
    public void onSuccess(NormalResultBean normalResultBean) {
        this.listener.outer.loadData();
    }
}
