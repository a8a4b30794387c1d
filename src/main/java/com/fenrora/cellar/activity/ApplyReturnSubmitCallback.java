/*
 * Handles the reply to a return submission. Success sets RESULT_OK, closes ApplyReturnActivity and
 * shows a fixed toast. Failure shows the server message and then falls back to the default
 * ResponseCallback handling.
 */
package com.fenrora.cellar.activity;

import android.app.Activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.util.ToastUtils;

class ApplyReturnSubmitCallback extends ResponseCallback<String>{
    final ApplyReturnActivity activity;

    ApplyReturnSubmitCallback(ApplyReturnActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {
        // The result is set before finish() so that the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        ToastUtils.show("申请退货成功");
    }

    @Override
    public boolean onFailure(int code, String message) {
        activity.showToast(message);
        return super.onFailure(code, message);
    }
}
