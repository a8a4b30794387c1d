/*
 * Receives the created payment. Only when its result flag is true does it mark the app's pay scene
 * as a page payment and start payment through WxPayManager with the returned prepay id, merchant
 * id and key.
 */
package com.fenrora.cellar.view.magic;

import com.fenrora.cellar.api.WxPayManager;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.O2oBean;

class PayResultCallback extends ResponseCallback<O2oBean> {

    final PayClickListener owner;
    PayResultCallback(PayClickListener owner)
    {

        this.owner=owner;
    }

    @Override
    public void onSuccess(O2oBean o2o) {
        if (o2o.isResult())
        {
            // The scene is set before pay is called, so it is already in place when payment
            // starts.
            AppEnter.payScene=AppEnter.SCENE_PAGE_PAY;
         WxPayManager.getInstance().pay(o2o.getPrepay_id(),o2o.getMch_id(),o2o.getApi_key());
        }
    }
}
