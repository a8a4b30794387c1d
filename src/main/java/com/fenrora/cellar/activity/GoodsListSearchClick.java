/*
 * Filter confirm handler for GoodsListActivity. It copies the max and min price fields into the
 * activity as unparsed strings, then calls onFilterConfirm with the clicked view.
 */
package com.fenrora.cellar.activity;

import android.view.View;
import android.widget.EditText;

class GoodsListSearchClick implements View.OnClickListener {

    final GoodsListActivity activity;
    final EditText maxPriceText;
    final EditText minPriceText;

    GoodsListSearchClick(GoodsListActivity activity, EditText maxPriceText, EditText minPriceText) {
        this.activity = activity;
        this.maxPriceText = maxPriceText;
        this.minPriceText = minPriceText;
    }

    @Override
    public void onClick(View v) {
        // Both prices must be set before onFilterConfirm.
        activity.maxPrice = maxPriceText.getText().toString();
        // An empty field yields an empty string; no number check happens here.
        activity.minPrice = minPriceText.getText().toString();
        activity.onFilterConfirm(v);
    }
}
