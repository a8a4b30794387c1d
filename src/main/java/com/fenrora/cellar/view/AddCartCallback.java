/*
 * Handles the add-to-cart reply for a ProductDetailDialog. Success shows a toast, closes the
 * dialog and passes the cart count to the dialog's listener, using 0 for a null response. Failure
 * shows the message as an error toast and returns the base result.
 */
package com.fenrora.cellar.view;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.AddCartResponBean;
import com.fenrora.cellar.util.ToastUtils;

class AddCartCallback extends ResponseCallback<AddCartResponBean> {
    final ProductDetailDialog owner;

    AddCartCallback(ProductDetailDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onSuccess(AddCartResponBean response) {
        ToastUtils.showSuccess("加入购物车成功");
        owner.dismiss();
        if (owner.listener != null) owner.listener.onAdded(response == null ? 0 : response.getCount());
    }

    @Override
    public boolean onFailure(int code, String msg) {
        ToastUtils.showError(msg);
        return super.onFailure(code, msg);
    }
}
