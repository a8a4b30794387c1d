/*
 * Shows the loaded O2O bill through bindBill. On failure the server message is toasted, then the
 * base class's failure handling runs and supplies the return value.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.logicbean.O2oBillBean;

class O2oBillCallback extends ResponseCallback<O2oBillBean> {
	final O2oBillActivity activity;

	O2oBillCallback(O2oBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(O2oBillBean o2oBillBean) {
		this.activity.bindBill(o2oBillBean);
	}

	@Override
	public boolean onFailure(int code, String message) {
		this.activity.showToast(message);
		return super.onFailure(code, message);

	}
}
