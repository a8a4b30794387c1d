/*
 * Fills the profile screen once the user info request succeeds, by passing the returned Userinfo
 * to bindUserInfo.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.Userinfo;

class MeUserInfoCallback extends ResponseCallback<Userinfo> {
	final MeActivity activity;

	MeUserInfoCallback(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Userinfo userinfo) {
		this.activity.bindUserInfo(userinfo);
	}
}
