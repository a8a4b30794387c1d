/*
 * Fills ShopJfActivity with one month's integral data: a title built from the month and the
 * integral alias, the summed amount, and the list of items for the adapter.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.bean.businessbean.ShopIntegralBean;
import com.fenrora.cellar.api2.ResponseCallback;

class ShopIntegralCallback extends ResponseCallback<ShopIntegralBean> {
    final ShopJfActivity activity;

    ShopIntegralCallback(ShopJfActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(ShopIntegralBean integral) {
        // The month, the alias and a fixed suffix are joined with no separators, so month 5 with
        // alias "A" gives "5月A入账".
        activity.monthTitleView.setText(String.format("%s月%s%s", integral.getMonth(), integral.getIntegral_alias(),"入账"));
        activity.feeView.setText(String.valueOf(integral.getSum_amount()));
        activity.adapter.setItems(integral.getIntegrals());
        activity.adapter.notifyDataSetChanged();
    }
}
