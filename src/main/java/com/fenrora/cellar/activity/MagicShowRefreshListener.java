/*
 * Routes a pull-down on the magic show list to the activity's loadData. The refresh spinner keeps
 * running until onRefreshComplete is called, which MagicShowLayoutCallback does once a page is
 * built.
 */
package com.fenrora.cellar.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MagicShowRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MagicShowActivity activity;

	MagicShowRefreshListener(MagicShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.loadData();
	}

	/**
	 * Pull-up is ignored; only a pull-down reloads, through loadData.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
