/*
 * Click handler for the order header's logistics row. At click time it reads the order's express
 * code and ship code and passes them, with the adapter's context, to ExpressTracker.track.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.ExpressTracker;

class ExpressTrackClickListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;

    ExpressTrackClickListener(OrderDetailAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View view) {

        ExpressTracker.track(adapter.context,adapter.orderDetail.getReceiving_info().getExpress_code(),adapter.orderDetail.getReceiving_info().getShip_code());
    }
}
