/*
 * Starts a WxPayManager payment from the server's O2oBean when its result flag is true, after
 * setting AppEnter.payScene to SCENE_SHOP_PAY. A false result does nothing.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.O2oBean;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.api.WxPayManager;

class WxCustomPayCallback extends ResponseCallback<O2oBean> {
    final WxCustomPayActivity activity;

    WxCustomPayCallback(WxCustomPayActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(O2oBean o2oBean) {
        if(o2oBean.isResult()){
            AppEnter.payScene=AppEnter.SCENE_SHOP_PAY;
            WxPayManager.getInstance().pay(o2oBean.getPrepay_id(),o2oBean.getMch_id(),o2oBean.getApi_key());
        }
    }
}
