/*
 * Fills the gift claim screen from the loaded detail. It keeps the detail for sharing, shows the
 * avatar and the "…的礼包" title, refreshes the item list, and writes the claimed-count line. That
 * line takes its counts from the intent's send bean, not from the loaded detail.
 */
package com.fenrora.cellar.activity.gift;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.Gift_ShowDtlBean;

/**
 * 礼包领取详情
 */
 class GiftShowCallback extends ResponseCallback<Gift_ShowDtlBean>
{
	final GiftShowActivity activity;

	GiftShowCallback(GiftShowActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Gift_ShowDtlBean data)
	{
		activity.showDetail = data;

		ImageLoader.getInstance().displayImage(activity.avatarImage, data.getAvatar());
		activity.remarkNameText.setText(String.format("%s的礼包", data.getRemark_name()));

		activity.adapter.setItems(data.getItems());
		activity.adapter.notifyDataSetChanged();

		activity.claimStateText.setText(String.format("%s件礼包,%s件被领取",activity.sendBean.getTotal_gift_num(), activity.sendBean.getUsed_gift_num() ));


	}
}
