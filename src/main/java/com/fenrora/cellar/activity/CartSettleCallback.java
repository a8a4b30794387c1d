/*
 * Handles the reply to a cart settlement request: a non-null order opens the settlement screen,
 * and a failure shows the server's message as a toast before the base class handles it.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.OrderNewBean;

class CartSettleCallback extends ResponseCallback<OrderNewBean> {
    final CartActivity activity;

    CartSettleCallback(CartActivity cartActivity) {
        this.activity=cartActivity;
    }

    @Override
    public void onSuccess(OrderNewBean orderNewBean) {
        // A successful reply with no order body leaves the user on the cart.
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
