/*
 * Reloads the full cart when the list is pulled down; pulling up is accepted by the
 * pull-to-refresh listener but has no effect.
 */
package com.fenrora.cellar.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FullCartRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FullCartActivity activity;

    FullCartRefreshListener(FullCartActivity fullCartActivity) {
        this.activity=fullCartActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
