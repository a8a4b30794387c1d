package com.fenrora.cellar.activity;

import android.view.View;
import android.widget.EditText;

class FullGoodsSearchClick implements View.OnClickListener {

    final FullGoodsListActivity activity;
    final EditText firstText;
    final EditText secondText;

    FullGoodsSearchClick(FullGoodsListActivity activity, EditText firstText, EditText secondText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void onClick(View v) {
        // firstText fills extraFilter2 and secondText extraFilter1; both must be set before
        // onPopupConfirm reads them.
        activity.extraFilter2 = firstText.getText().toString();
        activity.extraFilter1 = secondText.getText().toString();
        activity.onPopupConfirm(v);
    }
}
