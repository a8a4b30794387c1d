/*
 * Fills the lading bills fragment's list: each successful response replaces the adapter's items
 * with the returned bills, and notifyDataSetChanged then makes the list redraw.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.LadingBillsBean;

import java.util.List;

class LadingBillsCallback extends ResponseCallback<List<LadingBillsBean>> {
	final LadingBillsListActivity.LadingBillsFragment owner;

	LadingBillsCallback(LadingBillsListActivity.LadingBillsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(List<LadingBillsBean> bills) {
		this.owner.listAdapter.setItems(bills);
		this.owner.listAdapter.notifyDataSetChanged();
	}
}
