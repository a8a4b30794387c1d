/*
 * Opens the order detail screen for a tapped order row, identified by the order's flow id, through
 * the shared Navigator instance. The owning adapter is kept but onClick does not read it.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.OrderlistBean;

class OrderRowClickListener implements View.OnClickListener {

    final OrderAdapter owner;
    final OrderlistBean order;

    OrderRowClickListener(OrderAdapter owner, OrderlistBean order) {

        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toOrderDetail(order.getFlow_id());
    }

}
