/*
 * Deletes an address once a confirm dialog is accepted. It takes the entry at the holder's
 * position in the holder's adapter address list and passes its id, as a string, to
 * ApiRequests.deleteAddress.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.view.ConfirmDialog;

class AddressDeleteCallback implements ConfirmDialog.ConfirmListener {

    final AddressManageDeleteClickListener holder;

    AddressDeleteCallback(AddressManageDeleteClickListener h) {
        holder = h;

    }

    @Override
    public void onConfirm() {
        // The address is looked up when the dialog is confirmed, not when it opens, so the list
        // must still hold it at that index.
        AddressItemBean item = holder.adapter.addresses.get(holder.position);
        ApiRequests.deleteAddress(String.valueOf(item.getId()), new AddressDeleteResultCallback(this));
    }
}
