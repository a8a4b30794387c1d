/*
 * After the profile update succeeds, shows the OK message and rebinds the screen with the user
 * info the server returned.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.Userinfo;
import com.sunnever.app.R;

class MeUpdateCallback extends ResponseCallback<Userinfo> {
	final MeActivity activity;

	MeUpdateCallback(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Userinfo userinfo) {
		this.activity.showToast(this.activity.getString(R.string.msg_ok));
		this.activity.bindUserInfo(userinfo);
	}
}
