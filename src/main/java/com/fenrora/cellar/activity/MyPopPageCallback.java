/*
 * Appends one page of followed items. It stores the total page count, which MyPopLoadMoreListener
 * compares with pageNo, then adds the page's items and refreshes the adapter.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.MyPopBean;
import com.fenrora.cellar.bean.businessbean.PageItemBean;

class MyPopPageCallback extends ResponseCallback<PageItemBean<MyPopBean>> {
	final MyPopActivity.FollowListFragment owner;

	MyPopPageCallback(MyPopActivity.FollowListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(PageItemBean<MyPopBean> page) {
		this.owner.pageCount = page.getPage_count();
		this.owner.adapter.addPops(page.getItems());
		this.owner.adapter.notifyDataSetChanged();
	}
}
