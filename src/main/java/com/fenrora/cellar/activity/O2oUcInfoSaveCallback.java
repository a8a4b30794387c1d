/*
 * Reports the result of saving the shop info form: a fixed success toast, or the server's message
 * toasted before the base class handles the failure.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;

class O2oUcInfoSaveCallback extends ResponseCallback<String> {
	final O2oUcInfoActivity activity;

	O2oUcInfoSaveCallback(O2oUcInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		this.activity.showToast("操作成功");
	}

	@Override
	public boolean onFailure(int code, String message) {
		this.activity.showToast(message);
		return super.onFailure(code, message);

	}
}
