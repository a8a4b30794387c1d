/*
 * Opens the apply-return screen for one order-detail item, passing the whole item entity rather
 * than an id. The owning adapter is stored but onClick does not read it.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.OrderDetailBean;

class ItemRefundClickListener implements View.OnClickListener {

    final OrderDetailAdapter owner;
    final OrderDetailBean.ItemInfoEntity item;

    ItemRefundClickListener(OrderDetailAdapter owner, OrderDetailBean.ItemInfoEntity item) {

        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toApplyReturn(item);
    }

}
