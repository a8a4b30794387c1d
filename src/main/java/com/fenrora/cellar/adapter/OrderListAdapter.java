/*
 * Lists a user's orders, showing each order's id, amount, state, fee and goods image. The list
 * starts empty and is replaced through setOrders; getView reads it by position.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.UcTagBean.OrdersEntity;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.PricesTextView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty rather than null, so getCount is 0 before any orders are set.
	 */
	private List<OrdersEntity> orders = new ArrayList<OrdersEntity>();
	

	public OrderListAdapter(Context context) {
		super();
		this.context = context;
	}
	

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}


	public List<OrdersEntity> getOrders() {
		return orders;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setOrders(List<OrdersEntity> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// A null list set through setOrders counts as zero rows.
		return this.orders == null ? 0 : this.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return this.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.jforderitem, null);
		}
		
		OrdersEntity order = orders.get(position);

		// Views are looked up through ViewUtils.findViewWithCache on the row instead of
		// findViewById.
		ImageView img = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.goodsimg);
		TextView order_id = (TextView) ViewUtils.findViewWithCache(convertView, R.id.order_id);
		PricesTextView order_amount = (PricesTextView) ViewUtils.findViewWithCache(convertView, R.id.order_amount);
		TextView order_state = (TextView) ViewUtils.findViewWithCache(convertView, R.id.order_state);
		TextView fee = (TextView) ViewUtils.findViewWithCache(convertView, R.id.fee);

		order_id.setText(order.getOrder_id());
		order_amount.setText(order.getOrder_amount());
		order_state.setText(order.getOrder_state());
		fee.setText(order.getFee());
		// The image is requested on every bind, with the path passed through ApiUrls.resolveUrl,
		// even when it is empty.
		ImageLoader.getInstance().displayFallback(img, ApiUrls.resolveUrl(order.getImage()));

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
}
