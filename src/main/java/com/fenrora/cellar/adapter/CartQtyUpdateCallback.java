/*
 * Handles the server's reply to a cart quantity change. On success it writes the requested
 * quantity into the row at the stored position and redraws the list. On failure it shows a failure
 * toast and then defers to the base class.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.bean.businessbean.CartQtyResultBean;
import com.fenrora.cellar.util.ToastUtils;
import com.sunnever.app.R;

class CartQtyUpdateCallback extends ResponseCallback<CartQtyResultBean> {
    final CartAdapter adapter;
    final int position;
    final int quantity;

    CartQtyUpdateCallback(CartAdapter adapter, int position, int quantity) {
        this.adapter = adapter;
        this.position = position;
        this.quantity = quantity;
    }

    @Override
    public void onSuccess(CartQtyResultBean result) {
        BuyCartItemBean cartItemBean = adapter.items.get(position);
        // The quantity stored by the constructor is applied here; nothing from the result bean is
        // read.
        cartItemBean.setQuantity(quantity);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onFailure(int errorCode, String msg) {
        ToastUtils.showToast(adapter.context.getString(R.string.msg_faild));
        return super.onFailure(errorCode, msg);
    }
}
