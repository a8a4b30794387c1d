/*
 * Edit-button handler for AddressAdapter rows. On tap it reads the captured position from the
 * adapter's addresses list at that moment and navigates to address management with that item.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

/**
 * Opens the address at the captured position for editing.
 */
class AddressManageEditClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final int position;

    AddressManageEditClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toAddressManage(adapter.addresses.get(position));
    }
}
