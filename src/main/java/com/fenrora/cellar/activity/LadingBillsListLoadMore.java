/*
 * Load-more hooks for a lading bill fragment's list: when pageNo reaches pageCount the end-of-data
 * footer is added, otherwise the fragment loads more.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

class LadingBillsListLoadMore implements NormalListView.NormalScrollCallback {

    final LadingBillsListActivity.LadingBillsFragment fragment;

    LadingBillsListLoadMore(LadingBillsListActivity.LadingBillsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkLoadMore() {
        // Once pageNo reaches pageCount the end footer is added instead of loading more.
        if (fragment.pageNo >= fragment.pageCount) {
            fragment.listView.addFooter(fragment.getString(R.string.msg_listview_data_end));
        } else {
            fragment.loadMore();
        }
    }

    /**
     * This list gives no loading feedback, since showLoading and hideLoading do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
