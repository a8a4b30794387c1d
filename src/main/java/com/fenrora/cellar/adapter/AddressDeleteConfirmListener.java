/*
 * Runs the address deletion after the user confirms. It reads the address at the click listener's
 * position from that listener's adapter and sends its id to ApiRequests.deleteAddress.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.view.ConfirmDialog;

class AddressDeleteConfirmListener implements ConfirmDialog.ConfirmListener {

    final AddressDeleteClickListener holder;

    AddressDeleteConfirmListener(AddressDeleteClickListener h) {
        holder = h;

    }

    @Override
    public void onConfirm() {
        AddressItemBean item = holder.adapter.addresses.get(holder.position);

        // The numeric id is passed as a string, and the result callback is built with this
        // listener.
        ApiRequests.deleteAddress(String.valueOf(item.getId()), new AddressDeleteConfirmResultCallback(this));


    }
}
