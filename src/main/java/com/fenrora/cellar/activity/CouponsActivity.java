/*
 * Lets the user tick coupons for an order and returns the choice to the calling screen. The caller
 * must pass an OrderNewBean.CouponsEntity under "coupon"; onCreate uses it without a null check.
 * With no coupons the empty view is shown and no adapter is set. The confirm button's listener
 * reaches finishWithSelection, which collects the ids of the ticked items and returns them
 * together with the entity as result code 1.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenrora.cellar.adapter.CouponPickerAdapter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.OrderNewBean;
import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.coupons)
public class CouponsActivity extends BusinessBaseActivity {
	@ViewInject(R.id.couponlistview)
	NormalListView couponListView;
	@ViewInject(R.id.nodata)
	LinearLayout noDataView;
	@ViewInject(R.id.gotoTopIB)
	ImageButton gotoTopButton;

	private CouponPickerAdapter couponAdapter;
	private OrderNewBean.CouponsEntity couponsEntity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();

		getTitleBar().setTitle("选择优惠劵");
		getTitleBar().setRightText("确认");
		getTitleBar().setRightClickListener(new CouponsConfirmClickListener(this));

		// The same entity object is handed to the adapter and read again by finishWithSelection,
		// so the select flags seen at confirm time are those on its items.
		couponsEntity = (OrderNewBean.CouponsEntity) getSerializableParam("coupon");

		// A null or empty coupon list switches to the empty view; initView and loadData still run,
		// and loadData then skips the adapter.
		if ((couponsEntity.getCoupons() == null)
				|| (couponsEntity.getCoupons().size() == 0)) {
			setListVisible(false);
		}

		initView();
		loadData();
	}

	/**
	 * Shows exactly one of the two views: the list when true, the empty view when false.
	 */
	private void setListVisible(boolean b) {
		if (b) {
			noDataView.setVisibility(View.GONE);
			couponListView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.VISIBLE);
			couponListView.setVisibility(View.GONE);
		}
	}

	final void finishWithSelection() {
		List<String> ids = new ArrayList<String>();
		// With no coupon list, ids stays empty and an empty array is returned.
		if (couponsEntity.getCoupons() != null)
		for (OrderNewBean.CouponsEntity.CouponsItem item : couponsEntity
				.getCoupons()) {
			// Example: items with ids 5 and 7 where only 7 is selected give the ids ["7"].
			if (item.isSelect()) {
				ids.add(String.valueOf(item.getId()));
			}
		}

		// The array has exactly ids.size() slots, so zero selections send a zero-length array,
		// never null.
		String[] couponIds = new String[ids.size()];
		if (ids.size() > 0)
			ids.toArray(couponIds);

		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putStringArray("coupon_ids", couponIds);
		// The whole entity goes back too, so the caller receives each item's select state as well
		// as the ids.
		bundle.putSerializable("coupons", couponsEntity);
		
		data.putExtras(bundle);

		// Result code 1 equals Activity.RESULT_FIRST_USER; the caller must test for 1.
		setResult(1, data);

		finish();
	}

	@Override
	public void initView() {
		super.initView();

		couponListView.setOnScrollListener(new CouponsScrollListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();

		if ((couponsEntity.getCoupons() != null)
				&& (couponsEntity.getCoupons().size() != 0)) {
			couponAdapter = new CouponPickerAdapter(this, couponsEntity);
			couponListView.setAdapter(couponAdapter);
		}
	}

	@Event(R.id.gotoTopIB)
	private void scrollToTop(View v) {
		couponListView.setSelection(0);
	}
}
