/*
 * Passes the cart's select-all checkbox state to the adapter's selectAll each time the checkbox
 * changes.
 */
package com.fenrora.cellar.activity;

import android.widget.CompoundButton;

class CartSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final CartActivity activity;

    CartSelectAllListener(CartActivity cartActivity) {
        this.activity=cartActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.cartAdapter.selectAll(isChecked);
    }
}
