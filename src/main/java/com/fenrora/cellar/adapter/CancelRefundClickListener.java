/*
 * Handles taps on an order-detail item's cancel-return control by asking for confirmation. It
 * passes itself to the confirm listener, which later reads the item and adapter from these fields.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.OrderDetailBean;
import com.fenrora.cellar.view.ConfirmDialog;

class CancelRefundClickListener implements View.OnClickListener {

    final OrderDetailAdapter owner;
    final OrderDetailBean.ItemInfoEntity item;

    CancelRefundClickListener(OrderDetailAdapter owner, OrderDetailBean.ItemInfoEntity item) {

        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        ConfirmDialog.showMessage("是否取消退货", new CancelRefundConfirmListener(this));
    }

}
