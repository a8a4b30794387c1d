/*
 * After the server confirms a deletion, removes the order at the parent listener's position from
 * OrderListActivity's orders and refreshes the adapter.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;

class OrderDeleteCallback extends ResponseCallback<String> {
    final OrderDeleteConfirmListener parent;

    OrderDeleteCallback(OrderDeleteConfirmListener parent){
        this.parent=parent;
    }

    @Override
    public void onSuccess(String result) {
        parent.activity.orders.remove(parent.position);
        parent.activity.orderAdapter.notifyDataSetChanged();
    }
}
