/*
 * Takes the address list from ApiRequests.loadAddresses, puts it into the activity's current
 * adapter and redraws the list.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;

import java.util.List;

class AddressListLoadCallback extends ResponseCallback<List<AddressItemBean>> {
    final AddressListActivity activity;

    AddressListLoadCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AddressItemBean> list) {
        // A null list leaves the rows that were shown before unchanged.
        if (list != null) {
            activity.addressAdapter.setAddresses(list);
            activity.addressAdapter.notifyDataSetChanged();
        }
    }
}
