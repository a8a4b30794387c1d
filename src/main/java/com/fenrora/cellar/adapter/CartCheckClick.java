/*
 * Checkbox tap handler for cart rows. It flips the selected flag of the bean at the captured
 * position and redraws, which also fires the adapter's onDataChanged.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;

class CartCheckClick implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;

    CartCheckClick(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final BuyCartItemBean bean = adapter.items.get(position);
        bean.setIsselected(!bean.isselected());
        adapter.notifyDataSetChanged();
    }
}
