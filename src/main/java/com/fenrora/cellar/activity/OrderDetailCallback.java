/*
 * Shows a loaded order. The order is stored on the activity, where the cancel and refund listeners
 * read its flow id, and handed to a new OrderDetailAdapter. Which of the pay, cancel and refund
 * buttons are visible then follows from the order state.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.adapter.OrderDetailAdapter;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.OrderDetailBean;
import com.fenrora.cellar.util.ToastUtils;

class OrderDetailCallback extends ResponseCallback<OrderDetailBean> {
	final OrderDetailActivity activity;

	OrderDetailCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(OrderDetailBean orderDetail) {
		this.activity.orderDetail = orderDetail;
		OrderDetailAdapter adapter = new OrderDetailAdapter(this.activity, this.activity.orderDetail);
		this.activity.itemListView.setAdapter(adapter);

		// "unpaid" shows pay and cancel; "paid" shows only refund; "third_party_paying" and
		// "cash_on_delivery" show only cancel; any other state hides all three. For example, state
		// "paid" gives pay GONE, cancel GONE and refund VISIBLE.
		if ("unpaid".equals(orderDetail.getOrder_info().getState())) {
			this.activity.payButton.setVisibility(View.VISIBLE);
			this.activity.cancelButton.setVisibility(View.VISIBLE);
			this.activity.refundButton.setVisibility(View.GONE);
		} else if ("paid".equals(orderDetail.getOrder_info().getState())) {
			this.activity.payButton.setVisibility(View.GONE);
			this.activity.cancelButton.setVisibility(View.GONE);
			this.activity.refundButton.setVisibility(View.VISIBLE);
		} else if ("third_party_paying".equals(orderDetail.getOrder_info().getState())
				|| "cash_on_delivery".equals(orderDetail.getOrder_info().getState())) {
			this.activity.payButton.setVisibility(View.GONE);
			this.activity.cancelButton.setVisibility(View.VISIBLE);
			this.activity.refundButton.setVisibility(View.GONE);
		} else {
			this.activity.payButton.setVisibility(View.GONE);
			this.activity.cancelButton.setVisibility(View.GONE);
			this.activity.refundButton.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onFailure(int code, String message) {
		ToastUtils.showMessage(message);
		return super.onFailure(code, message);
	}
}
