/*
 * Plain-list hooks for GoodsListActivity that match the waterfall variant, except that the
 * end-of-data text is added with addFooter on normalList.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

class GoodsListNormalLoadMore implements NormalListView.NormalScrollCallback {

    final GoodsListActivity activity;

    GoodsListNormalLoadMore(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkLoadMore() {
        // For example, page 2 of 5 loads the next page, while page 5 of 5 adds the footer instead.
        if (activity.page >= activity.pageCount) {
            activity.normalList.addFooter(activity.getString(R.string.msg_listview_data_end));
        } else {
            activity.loadNextPage();
        }
    }

    @Override
    public void showLoading() {
        activity.gotoTopBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        activity.gotoTopBtn.setVisibility(View.GONE);
    }
}
