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
		// edit mode (the delete buttons).
		if (this.activity.orderAdapter != null) {
			this.activity.orderAdapter.setSelectable(!this.activity.orderAdapter.isSelectable());
			this.activity.orderAdapter.notifyDataSetChanged();
		}

	}
}
