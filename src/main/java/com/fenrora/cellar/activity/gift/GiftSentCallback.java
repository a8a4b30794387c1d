/*
 * Applies one page of sent gifts to a GiftListFragment, storing the page count and filling
 * sentAdapter.
 */
package com.fenrora.cellar.activity.gift;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.Gift_SendBean;
import com.fenrora.cellar.bean.businessbean.PageItemBean;

/**
 * 发出的礼包
 */
class GiftSentCallback extends ResponseCallback<PageItemBean<Gift_SendBean>>
{
	final GiftListActivity.GiftListFragment fragment;

	GiftSentCallback(GiftListActivity.GiftListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(PageItemBean<Gift_SendBean> data)
	{
		// totalPages is overwritten on every answer, so the fragment's paging uses the count from
		// the latest page.
		fragment.totalPages = data.getPage_count();
		// The first page replaces the rows, later pages are appended.
		if (fragment.page == 1)
		{
			fragment.sentAdapter.setItems(data.getItems());
		}
		else
		{
			fragment.sentAdapter.addItems(data.getItems());
		}
		// For example, page 1 with 10 items shows 10 rows, and page 2 with 10 more shows 20.
		fragment.sentAdapter.notifyDataSetChanged();
	}
}
