/*
 * Applies one page of received gifts to a GiftListFragment, storing the page count and filling
 * receivedAdapter.
 */
package com.fenrora.cellar.activity.gift;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.Gift_GetBean;
import com.fenrora.cellar.bean.businessbean.PageItemBean;

/**
 * 收到的礼包
 */
class GiftReceivedCallback extends ResponseCallback<PageItemBean<Gift_GetBean>>
{
	final GiftListActivity.GiftListFragment fragment;

	GiftReceivedCallback(GiftListActivity.GiftListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(PageItemBean<Gift_GetBean> data)
	{
		// totalPages is overwritten on every answer, so the fragment's paging uses the count from
		// the latest page.
		fragment.totalPages = data.getPage_count();
		// The first page replaces the rows, later pages are appended.
		if (fragment.page == 1)
		{
			fragment.receivedAdapter.setItems(data.getItems());
		}
		else
		{
			fragment.receivedAdapter.addItems(data.getItems());
		}
		// For example, page 1 with 10 items shows 10 rows, and page 2 with 10 more shows 20.
		fragment.receivedAdapter.notifyDataSetChanged();
	}
}
