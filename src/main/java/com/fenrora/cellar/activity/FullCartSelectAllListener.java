/*
 * Passes the full cart's select-all checkbox state to the adapter's selectAll whenever the
 * checkbox changes.
 */
package com.fenrora.cellar.activity;

import android.widget.CompoundButton;

class FullCartSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final FullCartActivity activity;

    FullCartSelectAllListener(FullCartActivity fullCartActivity) {
        this.activity=fullCartActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.cartAdapter.selectAll(isChecked);
    }
}
