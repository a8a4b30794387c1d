/*
 * Lists the user's coupons for one status, starting with unused. initView sets up the adapter, a
 * pull-up-from-end refresh handled by CouponsRefreshListener and a footer hint about older
 * coupons. loadCoupons sends the status field with the request, and CouponsLoadCallback receives
 * the reply. loadData always resets the status to unused before it loads. Activity results are
 * also passed to AppEnter.shareApi.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenrora.cellar.adapter.CouponAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.MyCouponItemBean;
import com.fenrora.cellar.view.FooterViewFactory;
import com.fenrora.cellar.view.PullRefreshBaseListView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 优惠券列表页
 * 
 */
@ContentView(R.layout.couponlist)
public class CouponsListActivity extends BusinessBaseActivity {
	/**
	 * Status values sent to the coupon request; status holds one of them once initView has run.
	 */
	public static final String UNUSED_STATUS = "unused";
	public static final String USED_STATUS = "used";
	public static final String EXPIRED_STATUS = "expired";

	@ViewInject(R.id.mycouponlist)
	PullRefreshBaseListView listView;
	@ViewInject(R.id.nodata)
	LinearLayout noDataView;
	@ViewInject(R.id.gotoTopIB)
	ImageButton gotoTopButton;

	CouponAdapter adapter;
	List<MyCouponItemBean> coupons;
	View footerView;
	View headerView;

	/**
	 * Package-private, so the listener classes built with this activity can change it before
	 * calling loadCoupons.
	 */
	String status = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();

		getTitleBar().setTitle("我的卡劵");

		initView();
		loadData();
	}

	@Override
	public void initView() {
		super.initView();

		status = UNUSED_STATUS;

		adapter = new CouponAdapter(this);
		listView.setAdapter(adapter);
		// PULL_FROM_END means only pulling up at the bottom of the list triggers the refresh
		// listener.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new CouponsRefreshListener(this));

		// 底部加入"上拉查看历史优惠劵"
		if (listView.getRefreshableView().getFooterViewsCount() < 2) {
			footerView = FooterViewFactory.createFooterView(this, "上拉查看历史优惠劵");
			listView.getRefreshableView().addFooterView(footerView);
		}

		listView.getRefreshableView()
				.setOnScrollListener(new CouponsListScrollListener(this));

		// A fresh empty list is made on every initView call.
		coupons = new ArrayList<MyCouponItemBean>();
	}

	final void loadCoupons() {
		ApiRequests.loadCoupons(status,
				new CouponsLoadCallback(this));
	}

	@Override
	public void loadData() {
		super.loadData();

		// A reload always goes back to unused coupons, whatever status was shown before.
		status = UNUSED_STATUS;
		loadCoupons();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards every result to the shared AppEnter.shareApi as well as to the base class.
		AppEnter.shareApi.onActivityResult(requestCode, resultCode, data);
	}

	@Event(R.id.gotoTopIB)
	private void scrollToTop(View v) {
		listView.getRefreshableView().setSelection(0);
	}
}
