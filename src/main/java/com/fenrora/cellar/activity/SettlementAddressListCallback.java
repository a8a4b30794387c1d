/*
 * Stores the user's loaded addresses on SettlementActivity and selects a default address.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.api2.ResponseCallback;

import java.util.List;

class SettlementAddressListCallback extends ResponseCallback<List<AddressItemBean>> {
    final SettlementActivity activity;

    SettlementAddressListCallback(SettlementActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(List<AddressItemBean> addresses) {
        activity.addressList=addresses;
        // With at least one address, the first becomes current: its id is saved as addressId and
        // it goes through the same onEdit path as a user choice, which shows it and loads its
        // providers. A null or empty list instead shows the add-address row and hides the
        // more-addresses view.
        if(addresses!=null&&addresses.size()>0){
            AddressItemBean bean=addresses.get(0);
            activity.addressId=String.valueOf(bean.getId());
            new SettlementAddressCallback(activity).onEdit(bean);
        }else{
            activity.addNewAddressRow.setVisibility(View.VISIBLE);
            activity.showMoreAddressView.setVisibility(View.GONE);
        }
    }
}
