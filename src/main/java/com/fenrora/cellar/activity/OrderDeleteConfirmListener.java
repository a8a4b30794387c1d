/*
 * Once the user confirms, asks the server to delete the order at a fixed list position. It passes
 * itself to OrderDeleteCallback, so the same position is removed locally on success.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.view.ConfirmDialog;

class OrderDeleteConfirmListener implements ConfirmDialog.ConfirmListener{
    final OrderListActivity activity;
    final int position;

    OrderDeleteConfirmListener(OrderListActivity activity,int position){
        this.activity=activity;
        this.position=position;
    }

    @Override
    public void onConfirm() {
        ApiRequests.deleteOrder(activity.orders.get(position).getFlow_id(),new OrderDeleteCallback(this));
    }
}
