/*
 * After a successful login call, copies the stored "token" preference into "logined_token" and
 * AppEnter.accessToken and resets AppEnter.pendingStatus. It then broadcasts, shows its toast and
 * closes the screen with RESULT_OTHER.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.base.AppEnter;

class LoginSuccessCallback extends ResponseCallback<String> {
	final LoginActivity activity;

	LoginSuccessCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		String token = AppPrefs.getString("token", "");
		AppPrefs.putString("logined_token", token);
		AppEnter.accessToken = token;
		AppEnter.pendingStatus = 0;
		this.activity.sendLoginBroadcast();
		this.activity.showToast("登录成功");
		this.activity.setResult(LoginActivity.RESULT_OTHER);
		this.activity.finish();
	}
}
