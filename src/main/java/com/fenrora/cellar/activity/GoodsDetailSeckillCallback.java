/*
 * Handles the seckill request result. Status 0 opens the loading screen with the product id and
 * the current giftFlag, status 1 sends the bean to settlement as a buy-now order, and other
 * statuses do nothing.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.SeckillBean;
import com.fenrora.cellar.util.ToastUtils;

class GoodsDetailSeckillCallback extends ResponseCallback<SeckillBean> {

    final GoodsDetailActivity activity;

    GoodsDetailSeckillCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SeckillBean bean) {
        switch (bean.getStatus()) {
            case 0:
                Navigator.getInstance().toSeckillLoading("" + activity.product.getId(), AppEnter.giftFlag);
                break;
            case 1:
                bean.setBuy_now_flag(true);
                Navigator.getInstance().toSettlement(bean);
                break;
        }
    }

    @Override
    public boolean onFailure(int code, String msg) {
        // The server message is toasted before the base failure handling runs, and its result is
        // returned.
        ToastUtils.show(msg);
        return super.onFailure(code, msg);
    }
}
