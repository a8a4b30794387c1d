/*
 * Lets the user choose coupons for an order while keeping the choice within the order's limits.
 * The two-argument constructor rebuilds the running totals from coupons already flagged as
 * selected. refreshEnableStates then marks which unselected coupons can still be chosen.
 * selectCoupon checks the limits, updates the totals and the id-keyed selectedItems map, and
 * recomputes the enable flags before redrawing. Each coupon's isSelect and isEnable flags are the
 * state shared between those totals and getView, which picks the row's background and click
 * handler from them.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.OrderNewBean;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupon picker that keeps running totals so a new selection cannot push past the order's coupon
 * amount or gross-profit limits.
 */
public class CouponPickerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Stored and returned only; nothing in this class reads it.
	 */
	private int position;

	/**
	 * Source of the two limits, enable_coupon_amount and min_gross_profit, that selectCoupon and
	 * refreshEnableStates compare against.
	 */
	private OrderNewBean.CouponsEntity couponsEntity;
	/**
	 * With the two-argument constructor this is couponsEntity's own list. setCoupons replaces it
	 * without touching the totals.
	 */
	List<OrderNewBean.CouponsEntity.CouponsItem> coupons = new ArrayList<>();

	/**
	 * Stored and returned only. getView does not read it, so rows respond to taps either way.
	 */
	private boolean selectable = false;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public List<OrderNewBean.CouponsEntity.CouponsItem> getCoupons() {
		return coupons;
	}
	public void setCoupons(List<OrderNewBean.CouponsEntity.CouponsItem> couponItemList) {
		this.coupons = couponItemList;
	}

	@Override
	public int getCount() {
		return this.coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int index) {
		return coupons.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	/**
	 * selectedAmount sums limit_value over all selected coupons. selectedMinGrossProfit sums it
	 * only over cost_flag ones. singleLocked is set once a non-multiple coupon is chosen.
	 */
	double selectedAmount;
	double selectedMinGrossProfit;
	/**
	 * Keyed by coupon id. refreshEnableStates skips any coupon whose id is present, and the map's
	 * size decides whether non-multiple coupons are still allowed.
	 */
	Map<Integer, OrderNewBean.CouponsEntity.CouponsItem> selectedItems;
	boolean singleLocked = false;

	/**
	 * This constructor leaves couponsEntity unset, and selecting or refreshing reads it.
	 */
	public CouponPickerAdapter(Context context) {
		// Totals stay at zero and restoreSelections is not run here. coupons stays the empty list
		// until setCoupons is called.
		this.context = context;
		selectedItems = new HashMap<Integer, OrderNewBean.CouponsEntity.CouponsItem>();
	}

	/**
	 * Totals are rebuilt from the incoming isSelect flags, so a reopened picker keeps earlier
	 * choices.
	 */
	public CouponPickerAdapter(Context context, OrderNewBean.CouponsEntity couponsEntity) {
		this.couponsEntity = couponsEntity;
		this.coupons = couponsEntity.getCoupons();
		this.context = context;
		selectedItems = new HashMap<Integer, OrderNewBean.CouponsEntity.CouponsItem>();

		restoreSelections();
	}

	/**
	 * Runs once from the constructor, after coupons and couponsEntity are assigned, because
	 * refreshEnableStates reads both limits.
	 */
	private void restoreSelections() {
		for (OrderNewBean.CouponsEntity.CouponsItem coupon : coupons) {
			if (coupon.isSelect()) {
				restoreCoupon(coupon);
			}
		}
		refreshEnableStates();
		Logger.logError(String.format("sum_selected_amount:%s,sum_min_gross_profit:%s",selectedAmount,selectedMinGrossProfit));
	}

	/**
	 * Adds a preselected coupon to the totals without the limit checks selectCoupon applies.
	 */
	private void restoreCoupon(OrderNewBean.CouponsEntity.CouponsItem coupon) {
		if (coupon.isCost_flag()) {
			selectedMinGrossProfit += coupon.getLimit_value();
		}
		if (!coupon.isIs_multiple()) {
			singleLocked = true;
		}
		selectedItems.put(coupon.getId(), coupon);

		// Example: preselected coupons of 20 and 30, only the first with cost_flag, leave
		// selectedAmount at 50 and selectedMinGrossProfit at 20.
		selectedAmount += coupon.getLimit_value();
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.couponsitem, null);
		}

		// The row's look and its click handler come entirely from this coupon's isSelect and
		// isEnable flags, which are set before each redraw.
		final OrderNewBean.CouponsEntity.CouponsItem coupon = coupons.get(index);
		// 可使用优惠券背景
		FrameLayout rowbody = (FrameLayout) ViewUtils
				.findViewWithCache(convertView, R.id.rowbody);
		// 优惠券背景
		ImageView couponitembg = (ImageView) ViewUtils
				.findViewWithCache(convertView, R.id.couponitembg);
		// 选中logo
		ImageView select = (ImageView) ViewUtils.findViewWithCache(
				convertView, R.id.select);
		// 展示金额
		TextView display_values = (TextView) ViewUtils.findViewWithCache(
				convertView, R.id.display_values);
		// 格式化的值
		TextView format_value = (TextView) ViewUtils.findViewWithCache(
				convertView, R.id.format_value);
		// 过期时间
		TextView valid_at = (TextView) ViewUtils.findViewWithCache(
				convertView, R.id.valid_at);
		// 优惠券名称简述
		TextView title = (TextView) ViewUtils.findViewWithCache(
				convertView, R.id.title);

		// 填值
		display_values.setText(String.format("[%s]", coupon.getDisplay_values()));

		format_value.setText(coupon.getFormat_value());

		valid_at.setText(String.format("有效期至:%s", coupon.getDate_valid()));

		title.setText(coupon.getTitle());

		// 是否被选中
		select.setVisibility(coupon.isSelect() ? View.VISIBLE : View.GONE);

		// 对应前提是否已经满足 , 控制颜色
		couponitembg
				.setImageDrawable(coupon.isEnable() ? getContext().getResources().getDrawable(R.drawable.coupons_bg_true)
						: getContext().getResources().getDrawable(R.drawable.coupons_bg_normal));

		// A selected row's click deselects it, and any other row's click attempts a selection.
		if (coupon.isSelect()){
			bindSelectedClick(rowbody, couponitembg, select, index);
		} else{
			bindUnselectedClick(rowbody, couponitembg, select, index);
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Plain delegate. If the totals changed, refreshEnableStates must run first, as it does in
		// selectCoupon.
		super.notifyDataSetChanged();
	}


	private OnCouponSelectListener listener;

	public OnCouponSelectListener getListener() {
		return listener;
	}

	public void setListener(OnCouponSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Only rowbody gets a listener; the background and tick image parameters are passed in but not
	 * bound.
	 */
	private void bindUnselectedClick(View rowbody, ImageView couponitembg, ImageView select, int index) {

		rowbody.setOnClickListener(new CouponSelectClickListener(this, index));
	}

	private void bindSelectedClick(View rowbody, ImageView couponitembg, ImageView select, int index) {
		rowbody.setOnClickListener(new CouponDeselectClickListener(this, index));
	}

	/**
	 * Disabled coupons are ignored. A rejected coupon leaves every total and flag unchanged.
	 */
	void selectCoupon(OrderNewBean.CouponsEntity.CouponsItem coupon) {
		if (coupon.isEnable()) {
			// Example: a limit of 100 with 80 selected rejects a coupon of 30, since 110 exceeds
			// 100.
			if (!(selectedAmount + coupon.getLimit_value() > couponsEntity.getEnable_coupon_amount())) {
				if (coupon.isCost_flag()) {
					// This check runs before any total changes, so an early return needs no
					// rollback.
					if (selectedMinGrossProfit + coupon.getLimit_value() > couponsEntity.getMin_gross_profit()) {
						return;
					} else {
						selectedMinGrossProfit += coupon.getLimit_value();
					}
				}
				if (!coupon.isIs_multiple()) {
					singleLocked = true;
				}
				// The map and both totals are updated before refreshEnableStates runs, so that
				// pass excludes this coupon and uses the new remainders.
				selectedItems.put(coupon.getId(), coupon);
				selectedAmount += coupon.getLimit_value();
				coupon.setIsSelect(true);
				// Keeps the chosen coupon drawn with the enabled background after the redraw.
				coupon.setIsEnable(true);
			} else {
				// Over the amount limit: nothing changes and no redraw happens.
				return;
			}
			// Flags are recomputed before redrawing, so the rows show the new enable states.
			refreshEnableStates();
			notifyDataSetChanged();
			Logger.logError(String.format("sum_selected_amount:%s,sum_min_gross_profit:%s",selectedAmount,selectedMinGrossProfit));
		}
	}

	/**
	 * Updates only unselected coupons. Selected ones keep their flags.
	 */
	final void refreshEnableStates() {
		// Example: enable_coupon_amount 100 and selectedAmount 70 leave 30, so any coupon whose
		// limit_value exceeds 30 is disabled.
		double remainingAmount = couponsEntity.getEnable_coupon_amount() - selectedAmount;
		// Same remainder logic for gross profit; it is applied only to coupons with cost_flag.
		double remainingGross = couponsEntity.getMin_gross_profit() - selectedMinGrossProfit;
		for (OrderNewBean.CouponsEntity.CouponsItem coupon : coupons) {
			if (!selectedItems.containsKey(coupon.getId())) {
				// A chosen non-multiple coupon blocks everything else. With any selection at all,
				// only multiple coupons stay eligible.
				if (singleLocked) {
					coupon.setIsEnable(false);
				} else if (selectedItems.size() > 0 && !coupon.is_multiple()) {
					coupon.setIsEnable(false);
				} else {
					coupon.setIsEnable(true);
					// The limit checks run after the flag is set to enabled, so either one can
					// turn it off again. Example: a remainingGross of 10 disables a cost_flag
					// coupon of 15 even when remainingAmount is 50.
					if (coupon.getLimit_value() > remainingAmount) {
						coupon.setIsEnable(false);
					}

					if (coupon.isCost_flag() && coupon.getLimit_value() > remainingGross) {
						coupon.setIsEnable(false);
					}
				}
			}
		}
	}


	/**
	 * 选择优惠券回调方法
	 */
	public interface OnCouponSelectListener {

		void onSelect(int position);
	}

}
