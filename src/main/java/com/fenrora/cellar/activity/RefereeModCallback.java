/*
 * Reports the result of changing the referee. Success shows the R.string.msg_ok toast. Failure
 * shows the server message, then returns the result of the base ResponseCallback handling.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.sunnever.app.R;

class RefereeModCallback extends ResponseCallback<String> {
    final RefereeModActivity activity;

    RefereeModCallback(RefereeModActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.showToast(activity.getString(R.string.msg_ok));
    }

    @Override
    public boolean onFailure(int code, String message) {
        activity.showMessage(message);
        return super.onFailure(code, message);
    }
}
