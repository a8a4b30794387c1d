/*
 * Response callback that continues LoginActivity's login with authorizeWx once the app
 * authorization request succeeds; failures go to the base ResponseCallback handling.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;

class LoginAppAuthCallback extends ResponseCallback<String> {
	final LoginActivity activity;

	LoginAppAuthCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// Runs on a successful response and continues with authorizeWx.
		this.activity.authorizeWx();
	}
}
