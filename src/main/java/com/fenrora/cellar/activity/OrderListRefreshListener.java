/*
 * A pull-down restarts the order list at page 1 and empties it before loading. A pull-up loads
 * again without that reset, continuing from the activity's current pageNo.
 */
package com.fenrora.cellar.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final OrderListActivity activity;

	OrderListRefreshListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.pageNo = 1;
		this.activity.orders.clear();
		this.activity.loadOrders(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.loadOrders(false);
	}
}
