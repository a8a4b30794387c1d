/*
 * Load-more hooks for the waterfall list of FullGoodsListActivity. When scrolling ends, they
 * either show the end-of-data footer or request the next page, and the list's loading signals
 * toggle the go-to-top button.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.view.MColListView;
import com.sunnever.app.R;

class FullGoodsListColLoadMore implements MColListView.ScrollCallback {

    final FullGoodsListActivity activity;

    FullGoodsListColLoadMore(FullGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkLoadMore() {
        // pageCount is set by FullGoodsPageCallback, so the end footer shows once the current
        // page reaches it.
        if (activity.page >= activity.pageCount) {
            activity.waterfallList.setFooterText(activity.getString(R.string.msg_listview_data_end));
        } else {
            activity.loadNextPage();
        }
    }

    /**
     * The loading signals drive gotoTopButton rather than a spinner; it becomes visible here.
     */
    @Override
    public void showLoading() {
        activity.gotoTopButton.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the button and frees its layout space until loading is signalled again.
     */
    @Override
    public void hideLoading() {
        activity.gotoTopButton.setVisibility(View.GONE);
    }
}
