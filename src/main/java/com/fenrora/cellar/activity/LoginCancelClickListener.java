/*
 * Handles cancel on the login screen: it sets RESULT_BACK, sends the login broadcast, then
 * finishes the activity.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class LoginCancelClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginCancelClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.setResult(LoginActivity.RESULT_BACK);
		this.activity.sendLoginBroadcast();
		this.activity.finish();
	}
}
