/*
 * Toggles a provider's selection from its header checkbox. It flips the row-level flag of the
 * tapped row and copies the new value to the product flag of every row with the same provider id.
 * It then redraws so that the totals and the host are updated.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.CarlistItemBean;

class ProviderCheckListener implements View.OnClickListener {
    final BuyCartAdapter adapter;
    final int position;

    ProviderCheckListener(BuyCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final CarlistItemBean bean = adapter.items.get(position);
        bean.setIsselected(!bean.isselected());
        for (int i = 0; i < adapter.getItems().size(); i++) {
            CarlistItemBean carlistItemBean = adapter.getItems().get(i);
            if (carlistItemBean.getProvider_id() == bean.getProvider_id()) {
                carlistItemBean.getItem().setIsselected(bean.isselected());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
