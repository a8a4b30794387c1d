/*
 * Reports the result of adding an item to the cart: a toast on success, and on failure the server
 * message shown as an error before the base handling.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.AddCartResponBean;
import com.fenrora.cellar.util.ToastUtils;

class AddCartCallback extends ResponseCallback<AddCartResponBean> {
    final CollectionAdapter adapter;

    AddCartCallback(CollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(AddCartResponBean response) {
        ToastUtils.showToast("加入购物车成功");
    }

    @Override
    public boolean onFailure(int statusCode, String message) {
        ToastUtils.showError(message);
        // Returning the base result keeps ResponseCallback's default failure behaviour.
        return super.onFailure(statusCode, message);
    }
}
