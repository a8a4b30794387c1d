/*
 * After a successful cart deletion requested by CartClearDialogListener, reloads the cart through
 * that listener's activity so the list and totals match the server.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.NormalResultBean;

class CartClearCallback extends ResponseCallback<NormalResultBean> {
    final CartClearDialogListener listener;

    CartClearCallback(CartClearDialogListener cartClearDialogListener) {
        this.listener=cartClearDialogListener;
    }

    @Override
    public void onSuccess(NormalResultBean normalResultBean) {
        this.listener.outer.loadData();
    }
}
