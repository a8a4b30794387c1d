/*
 * Applies a server-confirmed quantity change to the cart. On success it writes the requested
 * quantity into the row's item, refreshes each provider's full-cut data from the response and
 * redraws the adapter. On failure it shows a generic failure toast and leaves the local quantity
 * unchanged.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.bean.businessbean.CartQtyResultBean;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.util.ToastUtils;
import com.sunnever.app.R;

class QtyUpdateCallback extends ResponseCallback<CartQtyResultBean> {
    final BuyCartAdapter adapter;
    final int position;
    final int quantity;

    QtyUpdateCallback(BuyCartAdapter adapter, int position, int quantity) {
        this.adapter = adapter;
        this.position = position;
        this.quantity = quantity;
    }

    @Override
    public void onSuccess(CartQtyResultBean result) {
        CarlistItemBean itemBean = adapter.items.get(position);
        // Uses the quantity that was requested, not a value from the response, and the row
        // position captured when the request was sent.
        itemBean.getItem().setQuantity(quantity);
        // Replaces full-cut data on every row of each provider the response has an entry for.
        for(CartQtyResultBean.FullCutInspectBeanItem item:result.getFull_cut_inspect()){
            for (CarlistItemBean row : adapter.items) {
             if(item.getProvider_id()==row.getProvider_id()){
                 row.setProvider_full_cut_inspect(item.getFull_cut_inspect());
             }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onFailure(int statusCode, String message) {
        ToastUtils.showToast(adapter.context.getString(R.string.msg_faild));
        return super.onFailure(statusCode, message);
    }
}
