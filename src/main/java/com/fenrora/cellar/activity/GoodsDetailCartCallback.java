/*
 * Sums the quantities of all cart lines and shows the total on the detail page's badge; lines of 2
 * and 3 give 5.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;

import java.util.List;

class GoodsDetailCartCallback extends ResponseCallback<List<BuyCartItemBean>> {

    final GoodsDetailActivity activity;

    GoodsDetailCartCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<BuyCartItemBean> list) {
        // A null list leaves the badge unchanged; an empty list sets it to 0.
        if (list != null) {
            int count = 0;
            for (BuyCartItemBean item : list) {
                count += item.getQuantity();
            }
            activity.updateBadge(count);
        }
    }
}
