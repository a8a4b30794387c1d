package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

/**
 * Opens the address at the captured position for editing.
 */
class EditClickListener3 implements View.OnClickListener {
    final AddressAdapter adapter;
    final int position;

    EditClickListener3(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toAddressManage(adapter.addresses.get(position));
    }
}
