/*
 * Fills the gift details screen from the loaded detail: the resolved cover image, the product name
 * and the stock name, then the delivery user, phone and address. The delivery info is also copied
 * into a new AddressItemBean held as the activity's selectedAddress, which GiftDetailsActivity
 * sends when the gift is claimed. If the delivery user is empty, that default is dropped, so the
 * confirm button keeps leading to address choice.
 */
package com.fenrora.cellar.activity.gift;

import android.view.View;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.bean.businessbean.GiftDtlInfoBean;
import com.fenrora.cellar.util.StringUtils;

/**
 * 礼包详情信息
 */
class GiftDetailCallback extends ResponseCallback<GiftDtlInfoBean> {

    final GiftDetailsActivity activity;

    GiftDetailCallback(GiftDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GiftDtlInfoBean data) {
        ImageLoader.getInstance().displayImage(activity.goodsImage, ApiUrls.resolveUrl(data.getProduct_info().getCover()));
        activity.nameText.setText(data.getProduct_info().getName());
        activity.infoText.setText(data.getProduct_info().getStock().getName());

        // 已有收货信息时作为默认地址
        activity.selectedAddress = new AddressItemBean();
        activity.selectedAddress.setId(data.getDeliver_info().getId());
        activity.selectedAddress.setUser(data.getDeliver_info().getDeliver_user());
        activity.selectedAddress.setAddress(data.getDeliver_info().getDeliver_address());
        activity.selectedAddress.setPhone(data.getDeliver_info().getDeliver_phone());

        activity.userText.setText(data.getDeliver_info().getDeliver_user());
        activity.phoneText.setText(data.getDeliver_info().getDeliver_phone());
        activity.addressText.setText(data.getDeliver_info().getDeliver_address());

        // The address row and the 确定 label appear only when the delivery user name is non-empty;
        // otherwise nothing is selected and the button keeps opening the chooser.
        if (StringUtils.isNotEmpty(activity.userText.getText().toString())) {
            activity.addressRow.setVisibility(View.VISIBLE);
            activity.confirmButton.setText("确定");
        } else {
            // Clearing the default matters because onConfirmClick and showSelectedAddress both
            // test selectedAddress for null.
            activity.selectedAddress = null;
        }
    }
}
