package com.fenrora.cellar.activity;

import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

class MyPopLoadMoreListener implements NormalListView.NormalScrollCallback {
	final MyPopActivity.FollowListFragment owner;

	MyPopLoadMoreListener(MyPopActivity.FollowListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void checkLoadMore() {
		// pageCount comes from MyPopPageCallback; at or past it, a data-end footer is added
		// instead of loading.
		if (this.owner.pageNo >= this.owner.pageCount) {
			this.owner.listView.addFooter(this.owner.getString(R.string.msg_listview_data_end));
		} else {
			this.owner.loadMore();
		}
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showLoading() {
	}
}
