package com.fenrora.cellar.activity;

import android.view.View;

class OrderListFilterClickListener implements View.OnClickListener {
	final OrderListActivity activity;

	OrderListFilterClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Before the adapter exists the click does nothing; afterwards each click toggles
		// select-all.
		if (this.activity.orderAdapter != null) {
			this.activity.orderAdapter.setAllSelected(!this.activity.orderAdapter.isAllSelected());
			this.activity.orderAdapter.notifyDataSetChanged();
		}

	}
}
