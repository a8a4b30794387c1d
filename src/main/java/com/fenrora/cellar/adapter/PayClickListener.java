package com.fenrora.cellar.adapter;

import android.view.View;

/**
 * Forwards the row position to the adapter's listener for payment.
 */
class PayClickListener implements View.OnClickListener {

    final OrderListAdapter2 owner;
    final int position;

    PayClickListener(OrderListAdapter2 owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        owner.listener.onPayClick(position);
    }

}
