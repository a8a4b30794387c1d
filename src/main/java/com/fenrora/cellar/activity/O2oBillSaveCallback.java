/*
 * Reports the result of a save from the bill settings screen: a fixed success toast, or on failure
 * the server message followed by the base failure handling.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;

class O2oBillSaveCallback extends ResponseCallback<String> {
	final O2oBillSetluckActivity activity;

	O2oBillSaveCallback(O2oBillSetluckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		this.activity.showToast("保存成功");
	}

	@Override
	public boolean onFailure(int code, String message) {
		this.activity.showToast(message);
		return super.onFailure(code, message);

	}
}
