/*
 * Reacts to address actions in SettlementActivity.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.adapter.AddressListAdapter;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.api.ApiRequests;

class SettlementAddressCallback implements AddressListAdapter.AddressActionListener{
    final SettlementActivity activity;

    SettlementAddressCallback(SettlementActivity activity){
        this.activity=activity;
    }

    @Override
    public void onEdit(AddressItemBean addressItemBean) {
        activity.showAddress(addressItemBean);
        ApiRequests.loadProvidersByRegion(addressItemBean.getProvince(), addressItemBean.getCity(), addressItemBean.getDistrict(), new SettlementProvidersCallback(this));
    }

    @Override
    public void onDelete(int position) {
        // Deleting any address clears addressId to an empty string, whatever position is passed.
        activity.addressId="";
    }
}
