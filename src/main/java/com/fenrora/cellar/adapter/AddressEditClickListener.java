/*
 * Edit-button handler for AddressListAdapter rows. On tap it looks up the captured position in the
 * adapter's current list and opens address management for that address.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class AddressEditClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final int position;

    AddressEditClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toAddressManage(adapter.getAddress(position));
    }
}
