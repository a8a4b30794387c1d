/*
 * Wires the cart list's pull-to-refresh: pulling down reloads the cart from the server, while
 * pulling up is accepted but does nothing.
 */
package com.fenrora.cellar.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CartRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CartActivity activity;

    CartRefreshListener(CartActivity cartActivity) {
        this.activity=cartActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
