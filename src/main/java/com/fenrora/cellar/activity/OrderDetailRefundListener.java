package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.view.ConfirmDialog;

class OrderDetailRefundListener implements ConfirmDialog.ConfirmListener {
	final OrderDetailActivity activity;

	OrderDetailRefundListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// The refund goes through refundOrder with the flow id; orderDetail must already be
		// loaded.
		ApiRequests.refundOrder(this.activity.orderDetail.getOrder_info().getFlow_id(), new OrderDetailRefundCallback(this));
	}
}
