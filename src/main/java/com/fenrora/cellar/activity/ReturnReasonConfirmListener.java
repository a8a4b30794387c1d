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
        intent.putExtra("isReason",activity.isReason);
        intent.putExtra("selectStr", activity.selectStr);
        activity.setResult(222,intent);
        activity.finish();
    }
}
