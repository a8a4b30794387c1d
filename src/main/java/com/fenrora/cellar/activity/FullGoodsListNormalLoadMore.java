/*
 * Load-more hooks for the plain list of FullGoodsListActivity. They use the same page check as the
 * waterfall variant, but the end-of-data text is added as a list footer.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

class FullGoodsListNormalLoadMore implements NormalListView.NormalScrollCallback {

    final FullGoodsListActivity activity;

    FullGoodsListNormalLoadMore(FullGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkLoadMore() {
        // pageCount comes from the page callback; at or past it, the end-of-data footer replaces
        // loading.
        if (activity.page >= activity.pageCount) {
            activity.listView.addFooter(activity.getString(R.string.msg_listview_data_end));
        } else {
            activity.loadNextPage();
        }
    }

    /**
     * While the list reports loading, gotoTopButton is visible; hideLoading sets it to GONE.
     */
    @Override
    public void showLoading() {
        activity.gotoTopButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        activity.gotoTopButton.setVisibility(View.GONE);
    }
}
