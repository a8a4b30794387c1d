/*
 * List adapter that shows one row per MyPopBean: avatar, masked nickname, formatted join time,
 * popularity count and masked bind info. A row is inflated only when no recycled view is supplied,
 * and child views are fetched through ViewUtils.findViewWithCache. The backing list can be
 * replaced with setPops or extended with addPops. Either way, notifyDataSetChanged must be called
 * afterwards for the list view to redraw.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.bean.businessbean.MyPopBean;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class PopListAdapter extends BaseAdapter {

	private Context context;
	private List<MyPopBean> pops = new ArrayList<MyPopBean>();

	public PopListAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public List<MyPopBean> getPops() {
		return pops;
	}

	/**
	 * Keeps the caller's list reference as is and accepts null. getCount needs a non-null list,
	 * and only addPops recreates one.
	 */
	public void setPops(List<MyPopBean> pops) {
		this.pops = pops;
	}

	/**
	 * Appends to the current list, creating an empty one first if it was set to null. A null
	 * argument makes addAll throw NullPointerException.
	 */
	public void addPops(List<MyPopBean> pops) {
		if (this.pops == null) {
			this.pops = new ArrayList<MyPopBean>();
		}
		this.pops.addAll(pops);
	}

	@Override
	public int getCount() {
		return pops.size();
	}

	@Override
	public Object getItem(int position) {
		return pops.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent means the layout params on the row's root element are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.popitem, null);
		}

		MyPopBean pop = pops.get(position);

		ImageView headImageView = (ImageView) ViewUtils.findViewWithCache(
				convertView, R.id.headimg);
		TextView nameTextView = (TextView) ViewUtils.findViewWithCache(
				convertView, R.id.nickname);
		TextView joinTimeTextView = (TextView) ViewUtils.findViewWithCache(
				convertView, R.id.join_time);
		TextView popularityTextView = (TextView) ViewUtils.findViewWithCache(
				convertView, R.id.popularity);
		TextView bindInfoTextView = (TextView) ViewUtils.findViewWithCache(
				convertView, R.id.bindstate);

		ImageLoader.getInstance().displayFallback(headImageView,
				pop.getAvatar());
		nameTextView.setText(NumberUtil.mask(pop.getNickname()));
		joinTimeTextView.setText(ToastUtils.formatDate(pop.getJoin_time()));
		// The popularity number is turned into a String, because setText with a bare int would be
		// read as a resource id.
		popularityTextView.setText(String.valueOf(pop.getMoods_number()));
		bindInfoTextView.setText(NumberUtil.mask(pop.getBind_info()));

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
