package com.fenrora.cellar.activity;

import android.view.View;
import android.widget.AbsListView;

class CouponsListScrollListener implements AbsListView.OnScrollListener {
    final CouponsListActivity activity;

    CouponsListScrollListener(CouponsListActivity couponsListActivity) {
        this.activity=couponsListActivity;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        if (1 <= absListView.getChildCount()) {
            if (absListView.getChildAt(0).getTop() == 0) {
                this.activity.gotoTopButton.setVisibility(View.GONE);
            } else {
                this.activity.gotoTopButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
