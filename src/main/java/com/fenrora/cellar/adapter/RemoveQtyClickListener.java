/*
 * Lowers the quantity of the cart row at the stored position by one through
 * BuyCartAdapter.updateQuantity.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.CarlistItemBean;

class RemoveQtyClickListener implements View.OnClickListener {
    final BuyCartAdapter adapter;
    final int position;

    RemoveQtyClickListener(BuyCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CarlistItemBean bean = adapter.items.get(position);
        // This button never takes the quantity below 1; removing a row is done with the delete
        // button instead.
        if (bean.getItem().getQuantity() > 1) {
            adapter.updateQuantity(bean.getItem().getId(), bean.getItem().getQuantity() - 1, position);
        }
    }
}
