package com.fenrora.cellar.activity;

import com.fenrora.cellar.bean.businessbean.ShopIntegralBean;
import com.fenrora.cellar.api2.ResponseCallback;

class ShopIntegralCallback extends ResponseCallback<ShopIntegralBean> {
    final ShopJfActivity activity;

    ShopIntegralCallback(ShopJfActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(ShopIntegralBean paramsT) {
        activity.monthTitleView.setText(String.format("%s月%s%s", paramsT.getMonth(), paramsT.getIntegral_alias(),"入账"));
        activity.feeView.setText(String.valueOf(paramsT.getSum_amount()));
        activity.adapter.setItems(paramsT.getIntegrals());
        activity.adapter.notifyDataSetChanged();
    }
}
