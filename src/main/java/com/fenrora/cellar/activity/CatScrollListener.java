/*
 * Shows the go-to-top button whenever the category list is scrolled away from its top edge, and
 * hides it when the first visible row sits exactly at that edge.
 */
package com.fenrora.cellar.activity;

import android.view.View;
import android.widget.AbsListView;

class CatScrollListener implements AbsListView.OnScrollListener {
    final CatChildActivity activity;

    CatScrollListener(CatChildActivity catChildActivity) {
        this.activity=catChildActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Guards the getChildAt(0) call, which has no child to return while the list is empty.
        if (1 <= view.getChildCount()) {
            // A top of 0 means the topmost visible row is flush with the list's edge; a partly
            // scrolled row gives a negative value.
            if (view.getChildAt(0).getTop() == 0) {
                this.activity.gotoTopButton.setVisibility(View.GONE);
            } else {
                this.activity.gotoTopButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
