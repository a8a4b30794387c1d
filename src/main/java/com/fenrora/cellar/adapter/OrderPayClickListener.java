/*
 * Built for each row by OrderAdapter.getView; it passes the bound index unchanged and reads
 * owner.listener only when clicked, with no null check.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

/**
 * Forwards the row position to the adapter's listener for payment.
 */
class OrderPayClickListener implements View.OnClickListener {

    final OrderAdapter owner;
    final int position;

    OrderPayClickListener(OrderAdapter owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        owner.listener.onPayClick(position);
    }

}
