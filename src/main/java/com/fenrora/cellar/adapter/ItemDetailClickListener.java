/*
 * Click handler for an order-detail line item that sends the user to the goods detail page; the
 * item is captured when the listener is built, so a click always uses that item.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.OrderDetailBean;

/**
 * Opens the goods detail page for the line's product.
 */
class ItemDetailClickListener implements View.OnClickListener {

    final OrderDetailAdapter owner;
    final OrderDetailBean.ItemInfoEntity item;

    ItemDetailClickListener(OrderDetailAdapter owner, OrderDetailBean.ItemInfoEntity item) {

        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // Navigation is keyed by the item's psn.
        Navigator.getInstance().toGoodsDetail(item.getPsn());

    }

}
