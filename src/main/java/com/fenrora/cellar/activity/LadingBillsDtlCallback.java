/*
 * Reports the result of a lading bill action. A non-null success toasts and closes the activity,
 * while a failure toasts the server message before the base handling.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;

class LadingBillsDtlCallback extends ResponseCallback<String> {

    final LadingBillsDtlActivity activity;

    LadingBillsDtlCallback(LadingBillsDtlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // A null result shows nothing and keeps the screen open.
        if (result != null) {
            activity.showToast("操作成功!");
            activity.finish();
        }
    }

    @Override
    public boolean onFailure(int code, String msg) {
        activity.showToast(msg);
        return super.onFailure(code, msg);
    }
}
