/*
 * Response handler for loading user info: on success it passes the returned Userinfo to
 * BankInfoActivity.bindUserInfoToUI to fill the screen.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.Userinfo;

class UserInfoLoadCallback extends ResponseCallback<Userinfo> {
    final BankInfoActivity activity;

    UserInfoLoadCallback(BankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Userinfo userinfo) {
        activity.bindUserInfoToUI(userinfo);
    }
}
