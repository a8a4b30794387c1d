/*
 * Raises the quantity of the cart row at the stored position by one through
 * BuyCartAdapter.updateQuantity, which sends the change to the server.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.CarlistItemBean;

class AddQtyClickListener implements View.OnClickListener {
    final BuyCartAdapter adapter;
    final int position;

    AddQtyClickListener(BuyCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CarlistItemBean bean = adapter.items.get(position);
        // This button stops at 100: a row already at 100 ignores the tap.
        if (bean.getItem().getQuantity() < 100) {
            adapter.updateQuantity(bean.getItem().getId(), bean.getItem().getQuantity() + 1, position);
        }

    }
}
