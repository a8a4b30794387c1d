/*
 * Gift order detail screen: it reads the pack id from the "packid" extra, loads the order through
 * GiftOrderDtlCallback, and lists its goods. The callback stores the order and reveals the pay row
 * when the order is unpaid. The pay button then starts a payment through WxPayManager using the
 * order's pay info.
 */
package com.fenrora.cellar.activity.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.adapter.GiftOrderDetailAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.WxPayManager;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.Gift_OrderDtlBean;
import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 礼包订单详情
 */

@ContentView(R.layout.gift_orderdtl)
public class GiftOrderDtlActivity extends BusinessBaseActivity
{
	@ViewInject(R.id.states)
	TextView stateText;
	@ViewInject(R.id.counttx)
	TextView countText;
	@ViewInject(R.id.payment_flow_id)
	TextView paymentFlowText;
	@ViewInject(R.id.payment_type)
	TextView paymentTypeText;
	@ViewInject(R.id.order_time)
	TextView orderTimeText;
	@ViewInject(R.id.amount)
	TextView amountText;

	@ViewInject(R.id.listview)
	NormalListView goodsList;

	@ViewInject(R.id.payrow)
	LinearLayout payRow;

	private int packId;

	GiftOrderDetailAdapter adapter;

	/**
	 * Loaded order, stored by GiftOrderDtlCallback; it is null until that callback succeeds.
	 */
	Gift_OrderDtlBean order;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		initTitleBar();
		getTitleBar().setTitle("礼包订单详情");

		// Falls back to 0 when the extra is missing.
		packId = getIntent().getIntExtra("packid", 0);

		initView();
		loadData();
	}

	@Override
	public void initView()
	{
		super.initView();

		adapter = new GiftOrderDetailAdapter(this);
		goodsList.setAdapter(adapter);
	}

	@Override
	public void loadData()
	{
		super.loadData();

		ApiRequests.loadGiftOrderDetail(packId, new GiftOrderDtlCallback(this));
	}

	@Event(R.id.paybtn)
	private void onPayClick(View v)
	{
		// Only the pay info and its prepay id are checked; the mch id and api key are passed on as
		// they are.
		if(this.order.getPay_info() != null && this.order.getPay_info().getPrepay_id() != null)
		{
			// The gift scene and the order's payment id go into AppEnter's static fields before
			// pay is called, so they are set by the time payment starts.
			AppEnter.payScene = AppEnter.SCENE_GIFT;
			AppEnter.payOrderId = order.getGift_order().getPayment_order_id();

			WxPayManager.getInstance().pay(order.getPay_info().getPrepay_id(), order.getPay_info().getMch_id(),
					order.getPay_info().getApi_key());
		}
		else
		{
			showToast("对不起,支付参数缺失,请联系客服");
		}
	}

}
