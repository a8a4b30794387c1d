/*
 * Applies the providers returned for the chosen region to SettlementActivity one at a time, then
 * recomputes the order once using the activity's current parameters.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.bean.businessbean.OrderNewBean;
import com.fenrora.cellar.api2.ResponseCallback;

import java.util.List;

class SettlementProvidersCallback extends ResponseCallback<List<OrderNewBean.ProvidersEntity>>{
    final SettlementAddressCallback parent;

    SettlementProvidersCallback(SettlementAddressCallback parent){
        this.parent=parent;
    }

    @Override
    public void onSuccess(List<OrderNewBean.ProvidersEntity> providers) {
        for(int i=0;i<providers.size();i++){
            parent.activity.updateProvider(providers.get(i));
        }
        // refreshOrder runs only after every provider has been updated, so it sees all of them. It
        // is called with 0 as its second argument.
        parent.activity.refreshOrder(parent.activity.getOrderParams(),0);
    }
}
