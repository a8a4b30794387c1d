/*
 * Created per row in OrderAdapter.getView. The index is fixed at bind time, and owner.listener is
 * read only at click time, with no null check.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

/**
 * Forwards the row position to the adapter's listener for closing the order.
 */
class OrderCloseClickListener implements View.OnClickListener {

    final OrderAdapter owner;
    final int position;

    OrderCloseClickListener(OrderAdapter owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        owner.listener.onCloseClick(position);
    }

}
