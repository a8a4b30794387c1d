/*
 * Runs when the cancel confirmation is accepted: it sends the cancel request for the loaded order,
 * and OrderDetailCancelCallback then sets RESULT_OK and closes the screen.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.view.ConfirmDialog;

class OrderDetailCancelListener implements ConfirmDialog.ConfirmListener {
	final OrderDetailActivity activity;

	OrderDetailCancelListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Cancelling calls cancelOrder; orderDetail must be loaded, or this throws.
		ApiRequests.cancelOrder(this.activity.orderDetail.getOrder_info().getFlow_id(), new OrderDetailCancelCallback(this));
	}
}
