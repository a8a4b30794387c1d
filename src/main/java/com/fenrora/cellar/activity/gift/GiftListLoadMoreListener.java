/*
 * Scroll callback for one gift list tab. When the list asks for more, it loads the next page, or
 * adds the end-of-data footer once page has reached totalPages. The loading indicator hooks do
 * nothing.
 */
package com.fenrora.cellar.activity.gift;

import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

/**
 * 收到的/发出的礼包列表的加载更多
 */
 class GiftListLoadMoreListener implements NormalListView.NormalScrollCallback
{
	final GiftListActivity.GiftListFragment fragment;

	GiftListLoadMoreListener(GiftListActivity.GiftListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void checkLoadMore()
	{
		if (fragment.page >= fragment.totalPages)
		{
			fragment.listView.addFooter(fragment.getString(R.string.msg_listview_data_end));
		}
		else
		{
			fragment.loadNextPage();
		}
	}

	@Override
	public void hideLoading()
	{
		
	}

	@Override
	public void showLoading()
	{
		
	}
}
