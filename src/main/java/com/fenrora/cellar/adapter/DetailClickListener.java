/*
 * Opens the product detail page for the cart row at the stored position, identified by its item's
 * psn. BuyCartAdapter binds this listener to both the row image and the name.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.api.Navigator;

class DetailClickListener implements View.OnClickListener {
    final BuyCartAdapter adapter;
    final int position;

    DetailClickListener(BuyCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CarlistItemBean bean = adapter.items.get(position);
        Navigator.getInstance().toGoodsDetail(bean.getItem().getPsn());
    }
}
