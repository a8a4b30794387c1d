/*
 * Bridges ShareManager's login callback to LoginActivity; a successful login calls
 * loginWithWxInfo, and no other case is handled here.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ShareManager;

class LoginWxAuthListener implements ShareManager.LoginCallback {
	final LoginActivity activity;

	LoginWxAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess() {
		// ShareManager's login callback only forwards to loginWithWxInfo.
		this.activity.loginWithWxInfo();
	}
}
