/*
 * Opens shipment tracking for an order row by passing the adapter's context, the order's express
 * code and its ship code to ExpressTracker.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.ExpressTracker;
import com.fenrora.cellar.bean.businessbean.OrderlistBean;

class ExpressClickListener implements View.OnClickListener {

    /**
     * Only the adapter's context is read from owner.
     */
    final OrderAdapter owner;
    final OrderlistBean order;

    ExpressClickListener(OrderAdapter owner, OrderlistBean order) {

        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {

        //快递详情跳转实现
        ExpressTracker.track(owner.context, order.getExpress_code(), order.getShip_code());
    }

}
