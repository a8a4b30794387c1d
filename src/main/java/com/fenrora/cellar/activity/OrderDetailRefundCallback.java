/*
 * After a refund request succeeds, this toasts, sets RESULT_OK and calls initData. Unlike the
 * cancel path it does not finish the activity, so the screen stays open.
 */
package com.fenrora.cellar.activity;

import android.app.Activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.util.ToastUtils;

class OrderDetailRefundCallback extends ResponseCallback<String> {
	final OrderDetailRefundListener owner;

	OrderDetailRefundCallback(OrderDetailRefundListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String result) {
		ToastUtils.showMessage("您已成功申请退款");
		this.owner.activity.setResult(Activity.RESULT_OK);
		this.owner.activity.initData();
	}
}
