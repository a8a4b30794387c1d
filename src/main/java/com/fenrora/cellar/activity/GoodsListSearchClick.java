package com.fenrora.cellar.activity;

import android.view.View;
import android.widget.EditText;

class GoodsListSearchClick implements View.OnClickListener {

    final GoodsListActivity activity;
    final EditText firstText;
    final EditText secondText;

    GoodsListSearchClick(GoodsListActivity activity, EditText firstText, EditText secondText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void onClick(View v) {
        // firstText fills maxPrice and secondText minPrice; both must be set before
        // onFilterConfirm.
        activity.maxPrice = firstText.getText().toString();
        activity.minPrice = secondText.getText().toString();
        activity.onFilterConfirm(v);
    }
}
