/*
 * Fills the gift order detail screen from the loaded order. It stores the order on the activity
 * for payment, shows the state, payment flow, type, time and amount, and feeds the goods list. It
 * also writes a summary line with the item number, shipping fee and total in red HTML. The pay row
 * is made visible only when the order state is "unpaid".
 */
package com.fenrora.cellar.activity.gift;

import android.text.Html;
import android.view.View;

import com.fenrora.cellar.api.CurrencyFormats;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.Gift_OrderDtlBean;
import com.fenrora.cellar.util.ToastUtils;

/**
 * 礼包订单详情
 */
 class GiftOrderDtlCallback extends ResponseCallback<Gift_OrderDtlBean>
{
	final GiftOrderDtlActivity activity;

	GiftOrderDtlCallback(GiftOrderDtlActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Gift_OrderDtlBean data)
	{
		activity.order = data;

		activity.stateText.setText(data.getGift_order().getState_text());

		// Fee and total are formatted with the shared currency format and dropped into the HTML
		// summary below.
		String shipFeeStr = CurrencyFormats.getCurrencyFormat().format(data.getCount().getShip_fee());
		String amountStr = CurrencyFormats.getCurrencyFormat().format(data.getCount().getAmount());


		activity.paymentFlowText.setText(data.getGift_order().getPayment_flow_id());
		activity.paymentTypeText.setText(data.getGift_order().getPayment_type());
		activity.orderTimeText.setText(ToastUtils.formatTime(data.getGift_order().getOrder_time()));
		activity.amountText.setText(CurrencyFormats.getCurrencyFormat().format(data.getGift_order().getAmount()));

		// 商品列表
		activity.adapter.setItems(data.getProduct_info());
		activity.adapter.notifyDataSetChanged();

		activity.countText.setText(Html.fromHtml(String.format("共<font color=\"#ff0000\">%s</font>件,运费<font color=\"#ff0000\">%s</font>元,合计:<font color=\"#ff0000\">%s</font>元",
				data.getCount().getNumber(), shipFeeStr, amountStr)));


		// The row is never hidden here, so a later load with a paid state leaves its visibility
		// unchanged.
		if(data.getGift_order().getState().equals("unpaid")){
			activity.payRow.setVisibility(View.VISIBLE);
		}
	}
}
