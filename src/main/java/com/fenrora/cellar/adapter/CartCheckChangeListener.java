/*
 * Checked-change handler that CartListAdapter attaches to a row's check box. Its body tests
 * whether the box became checked while the adapter has a CartItemListener set.
 */
package com.fenrora.cellar.adapter;

import android.widget.CompoundButton;

class CartCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CartListAdapter adapter;

    CartCheckChangeListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && adapter.listener != null) {

        }
    }
}
