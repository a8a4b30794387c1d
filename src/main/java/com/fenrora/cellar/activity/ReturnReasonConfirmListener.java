/*
 * Returns the current choice from ReturnReasonActivity to its caller. The isReason flag and the
 * selected string go into an Intent under the activity's keys, and then the activity finishes.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.view.View;

class ReturnReasonConfirmListener implements View.OnClickListener{
    final ReturnReasonActivity activity;

    ReturnReasonConfirmListener(ReturnReasonActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        intent.putExtra(ReturnReasonActivity.IS_REASON_KEY,activity.isReason);
        intent.putExtra(ReturnReasonActivity.SELECT_STR_KEY, activity.selectStr);
        // REQUEST_CODE is used as the result code, so the caller must check for that value rather
        // than RESULT_OK.
        activity.setResult(ReturnReasonActivity.REQUEST_CODE,intent);
        activity.finish();
    }
}
