/*
 * Reacts to a row radio in AddressListAdapter. Only a change to checked has an effect. Unchecking
 * does nothing, so the previous selectedIndex stays until another radio is checked and onEdit is
 * not called.
 */
package com.fenrora.cellar.adapter;

import android.widget.CompoundButton;

/**
 * Checking a row's radio makes it the selected address and hands it to the listener.
 */
class AddressRadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddressListAdapter adapter;
    final int position;

    AddressRadioCheckListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.setSelectedIndex(position);
            if (adapter.listener != null) {
                adapter.listener.onEdit(adapter.getAddress(position));
            }
        }
    }
}
