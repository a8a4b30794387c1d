package com.fenrora.cellar.activity;

import android.app.Activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.util.ToastUtils;

class OrderDetailCancelCallback extends ResponseCallback<String> {
	final OrderDetailCancelListener owner;

	OrderDetailCancelCallback(OrderDetailCancelListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String result) {
		ToastUtils.showMessage("订单取消成功");
		// RESULT_OK tells the caller the order changed before this screen closes.
		this.owner.activity.setResult(Activity.RESULT_OK);
		this.owner.activity.finish();
	}
}
