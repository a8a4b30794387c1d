/*
 * Handles the answer to accepting a gift. Success shows a toast, returns RESULT_OK to the caller
 * and closes GiftDetailsActivity. Failure shows the server message and then defers to the base
 * handling.
 */
package com.fenrora.cellar.activity.gift;

import android.app.Activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.util.ToastUtils;

/**
 * 领取礼包
 */
class GiftConfirmCallback extends ResponseCallback<String>
{
	final GiftDetailsActivity activity;

	GiftConfirmCallback(GiftDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result)
	{
		ToastUtils.show("领取成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public boolean onFailure(int code, String message)
	{
		activity.showToast(message);
		return super.onFailure(code, message);
	}
}
