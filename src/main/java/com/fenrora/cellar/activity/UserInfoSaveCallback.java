/*
 * Response handler for saving user info: on success it shows the OK message toast, then rebinds
 * the screen from the returned Userinfo so the fields show the saved state.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.Userinfo;
import com.sunnever.app.R;

class UserInfoSaveCallback extends ResponseCallback<Userinfo> {
    final BankInfoActivity activity;

    UserInfoSaveCallback(BankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Userinfo userinfo) {
        activity.showToast(activity.getString(R.string.msg_ok));
        activity.bindUserInfoToUI(userinfo);
    }
}
