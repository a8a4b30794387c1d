/*
 * Handles the buy-now reply for a ProductDetailDialog. Success closes the dialog, flags the
 * returned order as buy-now and hands it to settlement navigation. Failure shows the message as an
 * error toast and returns the base result.
 */
package com.fenrora.cellar.view;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.OrderNewBean;
import com.fenrora.cellar.util.ToastUtils;

class BuyNowCallback extends ResponseCallback<OrderNewBean> {
    final ProductDetailDialog owner;

    BuyNowCallback(ProductDetailDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onSuccess(OrderNewBean order) {
        owner.dismiss();
        order.setBuy_now_flag(true);
        Navigator.getInstance().toSettlement(order);
    }

    @Override
    public boolean onFailure(int code, String msg) {
        ToastUtils.showError(msg);
        return super.onFailure(code, msg);
    }
}
