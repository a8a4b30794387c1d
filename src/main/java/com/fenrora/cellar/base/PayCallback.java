/*
 * Turns a pay-result response into the PayBase screen's state, storing the result flag before
 * showing the result view on both the success and failure paths.
 */
package com.fenrora.cellar.base;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.NormalResultBean;

class PayCallback extends ResponseCallback<NormalResultBean> {

    final PayBase payBase;

    PayCallback(PayBase payBase) {
        this.payBase = payBase;
    }

    @Override
    public void onSuccess(NormalResultBean result) {
        // Only the exact, case-sensitive state "paid" counts as success; any other value takes the
        // failure branch.
        if (result.getState().equals("paid")) {
            // 支付成功
            payBase.setResultStatus(true);
            payBase.showResult(true);
        } else {
            // 支付失败
            payBase.setResultStatus(false);
            payBase.showResult(false);
        }
    }

    @Override
    public boolean onFailure(int statusCode, String errorResponse) {
        payBase.showMessage(errorResponse);
        payBase.setResultStatus(false);
        payBase.showResult(false);
        return super.onFailure(statusCode, errorResponse);
    }
}
