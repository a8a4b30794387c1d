/*
 * Waterfall-list hooks for GoodsListActivity. Once page reaches pageCount they set the end-of-data
 * footer text; otherwise they load the next page, and the loading signals show and hide
 * gotoTopBtn.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.view.MColListView;
import com.sunnever.app.R;

class GoodsListColLoadMore implements MColListView.ScrollCallback {

    final GoodsListActivity activity;

    GoodsListColLoadMore(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkLoadMore() {
        // The test is >=, so page 3 of 3 already counts as the end.
        if (activity.page >= activity.pageCount) {
            activity.waterfallList.setFooterText(activity.getString(R.string.msg_listview_data_end));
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
