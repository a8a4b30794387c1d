/*
 * Binds order-list rows from a list of OrderlistBean owned by the caller. getView fills the texts
 * and the cover image, then sets the close, express and pay buttons visible or gone from the
 * order's state and fields and the selectable flag, and finally attaches four click listeners. The
 * pay and close listeners call back into the OnOrderActionListener given to the constructor,
 * passing the row index, while the row and express listeners hold the order itself.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.OrderlistBean;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Order list rows. Pay and close actions are delegated to the listener by position, while row and
 * express clicks act on the order directly.
 */
public class OrderAdapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor keeps the caller's list by reference; changes to it appear after
	 * notifyDataSetChanged.
	 */
	private List<OrderlistBean> orders;
	public boolean isSelectable() {
		return selectable;
	}

	/**
	 * Takes effect only for rows bound after the change, so visible rows need notifyDataSetChanged
	 * to show or hide their close buttons.
	 */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/**
	 * When true, finished orders show a close button.
	 */
	private boolean selectable;
	/**
	 * Package-visible so OrderPayClickListener and OrderCloseClickListener can call it; they call
	 * it with no null check, so the constructor should get a non-null listener.
	 */
	OnOrderActionListener listener;

	public OrderAdapter(Context context, List<OrderlistBean> list,
			OnOrderActionListener listener) {
		this.context = context;
		this.orders = list;
		this.listener = listener;
	}

	public OrderlistBean getOrder(int index) {
		return orders.get(index);
	}

	@Override
	public int getCount() {

		return orders.size();
	}

	@Override
	public Object getItem(int position) {

		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Views are reused. Every visibility and listener below is reset on each call so a
		// recycled row keeps no state from its previous order.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cell_orderlist, null);
		}
		// Read by position on every bind and made final so the row and express listeners can
		// capture it.
		final OrderlistBean order = orders.get(position);

		TextView timeTV = (TextView) convertView.findViewById(R.id.timeTV);
		TextView orderSnTV = (TextView) convertView
				.findViewById(R.id.orderSnTV);
		TextView orderAmountTV = (TextView) convertView
				.findViewById(R.id.orderAmountTV);
		TextView orderGoodNumTV = (TextView) convertView
				.findViewById(R.id.orderGoodNumTV);
		TextView orderStatueTV = (TextView) convertView
				.findViewById(R.id.orderStatueTV);
		ImageView orderImg = (ImageView) convertView
				.findViewById(R.id.orderImg);
		Button expressBtn = (Button) convertView
				.findViewById(R.id.expressBtn);
		Button payBtn = (Button) convertView
				.findViewById(R.id.payBtn);
		ImageButton closeIB = (ImageButton) convertView.findViewById(R.id.closeIB);

		// The cover is loaded on every bind with no empty check, so a recycled row always requests
		// the current order's image.
		ImageLoader.getInstance().displayFallback(orderImg,
				ApiUrls.resolveUrl(order.getOrder_cover()));
		// order_time is in seconds. The 1000L makes the multiply run in long, so 1,500,000,000 s
		// becomes 1,500,000,000,000 ms without int overflow.
		timeTV.setText("下单时间："
				+ new SimpleDateFormat("yyyy-MM-dd").format(new Date(order
						.getOrder_time() * 1000L)));
		orderSnTV.setText("订单编号：" + order.getFlow_id());
		orderAmountTV.setText("订单金额：￥" + order.getAmount());
		orderGoodNumTV.setText("货品数量：" + order.getItem_count());
		// The shown status text comes from the bean, while the button rules below test the raw
		// state codes.
		orderStatueTV.setText(order.getState_text());

		// The close button appears only for canceled or trading_success orders, and only while the
		// adapter is selectable.
		if("canceled".equals(order.getState()) || "trading_success".equals(order.getState())){
			if(isSelectable()){
				closeIB.setVisibility(View.VISIBLE);
			}else{
				closeIB.setVisibility(View.GONE);
			}

		}else{
			closeIB.setVisibility(View.GONE);
		}


		//快递信息显示
		if(StringUtils.isNotEmpty(order.getExpress_code()) &&
				StringUtils.isNotEmpty(order.getExpress_company()) &&
						StringUtils.isNotEmpty(order.getShip_code())){
			// The express button needs express code, company and ship code all non-empty.
			expressBtn.setVisibility(View.VISIBLE);
		}else{
			expressBtn.setVisibility(View.GONE);
		}

		//支付按钮显示
		if("unpaid".equals(order.getState())){
			// Payment is offered only for unpaid orders.
			payBtn.setVisibility(View.VISIBLE);
		}else{
			payBtn.setVisibility(View.GONE);
		}
		// Row and express handlers capture the order object, while pay and close capture the
		// position for the listener to resolve.
		convertView.setOnClickListener(new OrderRowClickListener(this, order));
		expressBtn
		.setOnClickListener(new ExpressClickListener(this, order));
		//支付实现
		payBtn
				.setOnClickListener(new OrderPayClickListener(this, position));
		closeIB.setOnClickListener(new OrderCloseClickListener(this, position));

		return convertView;
	}

	/**
	 * Implemented by the screen that owns the list; both methods receive the row index and can
	 * fetch the order with getOrder.
	 */
	public interface OnOrderActionListener{

		void onPayClick(int position);
		void onCloseClick(int position);
	}
}
