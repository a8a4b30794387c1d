package com.fenrora.cellar.activity;

import android.widget.AbsListView;

class GoodsDetailScrollListener implements AbsListView.OnScrollListener {

    final GoodsDetailCallback callback;

    GoodsDetailScrollListener(GoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // Schedule the task once the list bottom is reached, cancel it when scrolled away
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list has no last child to test.
        if (1 <= view.getChildCount()) {
            if (view.getChildAt(view.getChildCount() - 1).getBottom() == view.getHeight()) {
                // adReadState 1 means the ad is unread and no task is queued; 2 means the read
                // task is queued.
                if (callback.activity.adReadState == 1) {
                    callback.activity.handler.postDelayed(callback.activity.readTask, 2000);
                    callback.activity.adReadState = 2;
                }
            } else if (callback.activity.adReadState == 2) {
                callback.activity.handler.removeCallbacks(callback.activity.readTask);
                callback.activity.adReadState = 1;
            }
        }
    }
}
