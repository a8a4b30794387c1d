/*
 * Confirm handler for the price filter popup of FullGoodsListActivity. It copies both EditText
 * values into the activity as raw strings, then runs onPopupConfirm with the clicked view.
 */
package com.fenrora.cellar.activity;

import android.view.View;
import android.widget.EditText;

class FullGoodsSearchClick implements View.OnClickListener {

    final FullGoodsListActivity activity;
    final EditText maxPriceText;
    final EditText minPriceText;

    FullGoodsSearchClick(FullGoodsListActivity activity, EditText maxPriceText, EditText minPriceText) {
        this.activity = activity;
        this.maxPriceText = maxPriceText;
        this.minPriceText = minPriceText;
    }

    @Override
    public void onClick(View v) {
        // Both prices must be set before onPopupConfirm reads them.
        activity.maxPrice = maxPriceText.getText().toString();
        // An empty field is copied as an empty string, with no trimming or number check here.
        activity.minPrice = minPriceText.getText().toString();
        activity.onPopupConfirm(v);
    }
}
