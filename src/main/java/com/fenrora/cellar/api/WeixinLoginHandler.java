/*
 * Completes Weixin login by sending the profile in AppEnter.wxInfo to the server through
 * ApiRequests.loginWithWechat, whose reply goes to the caller's callback.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.WXInfoBean;

class WeixinLoginHandler implements ShareManager.LoginCallback {


    final ShareManager owner;

    final ResponseCallback callback;

    WeixinLoginHandler(ShareManager owner, ResponseCallback callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void onLoginSuccess() {

        // AuthListener stores this bean right before calling onLoginSuccess, so it holds the
        // profile just fetched.
        WXInfoBean wxInfo = AppEnter.wxInfo;

        ApiRequests.loginWithWechat(wxInfo.getOpenid(), wxInfo.getUnionid(), wxInfo.getNickname(),
                wxInfo.getHeadimgurl(), wxInfo.getSex(), wxInfo.getProvince(), wxInfo.getCity(), wxInfo.getCountry(), "",callback);
    }
}
