/*
 * Toggles the selected flag of the product in the cart row at the stored position. It then redraws
 * through notifyDataSetChanged so that the totals and the host callback see the change.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.CarlistItemBean;

class ItemCheckListener implements View.OnClickListener {
    final BuyCartAdapter adapter;
    final int position;

    ItemCheckListener(BuyCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final CarlistItemBean bean = adapter.items.get(position);
        bean.getItem().setIsselected(!bean.getItem().isselected());
        adapter.notifyDataSetChanged();
    }
}
