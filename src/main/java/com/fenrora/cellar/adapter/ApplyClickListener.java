/*
 * Click handler for an order line's apply control: on click it opens the return-application screen
 * for the item captured at construction, through the shared Navigator instance.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.OrderDetailBean;

class ApplyClickListener implements View.OnClickListener {

    final OrderDetailAdapter adapter;
    final OrderDetailBean.ItemInfoEntity item;

    ApplyClickListener(OrderDetailAdapter adapter, OrderDetailBean.ItemInfoEntity item) {
        this.adapter = adapter;
        this.item = item;

    }

    @Override
    public void onClick(View view) {

        Navigator.getInstance().toApplyReturn(item);
    }
}
