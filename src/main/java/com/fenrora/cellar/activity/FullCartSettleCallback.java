/*
 * Handles the full cart's settlement reply. A non-null order opens the settlement screen and a
 * null one does nothing. A failure shows the server message as a toast before the base class
 * handles the error.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.OrderNewBean;

class FullCartSettleCallback extends ResponseCallback<OrderNewBean> {
    final FullCartActivity activity;

    FullCartSettleCallback(FullCartActivity fullCartActivity) {
        this.activity=fullCartActivity;
    }

    @Override
    public void onSuccess(OrderNewBean orderNewBean) {
        if (orderNewBean != null) {
            Navigator.getInstance().toSettlement(orderNewBean);
        }
    }

    @Override
    public boolean onFailure(int code, String message) {
        this.activity.showToast(message);
        return super.onFailure(code, message);
    }
}
