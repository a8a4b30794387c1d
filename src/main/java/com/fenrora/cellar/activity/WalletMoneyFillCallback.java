/*
 * Handles the reply to a wallet money request. Success shows a fixed confirmation message and
 * closes WalletMoneyFillActivity. Failure shows the server message before the default
 * ResponseCallback handling.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;

class WalletMoneyFillCallback extends ResponseCallback<String> {
    final WalletMoneyFillActivity activity;

    WalletMoneyFillCallback(WalletMoneyFillActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.showMessage("您已成功提交申请");
        activity.finish();
    }

    @Override
    public boolean onFailure(int code, String message) {
        activity.showMessage(message);
        return super.onFailure(code, message);
    }
}
