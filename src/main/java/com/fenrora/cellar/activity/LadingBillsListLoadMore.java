package com.fenrora.cellar.activity;

import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

class LadingBillsListLoadMore implements NormalListView.NormalScrollCallback {

    final LadingBillsListActivity.LadingBillsFragment pager;

    LadingBillsListLoadMore(LadingBillsListActivity.LadingBillsFragment pager) {
        this.pager = pager;
    }

    @Override
    public void checkLoadMore() {
        // Once pageNo reaches pageStep the end footer is added instead of loading more.
        if (pager.pageNo >= pager.pageStep) {
            pager.listView.addFooter(pager.getString(R.string.msg_listview_data_end));
        } else {
            pager.loadMore();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
