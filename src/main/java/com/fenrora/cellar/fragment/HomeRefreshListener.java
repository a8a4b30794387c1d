/*
 * Pull handler for the home widget list.
 */
package com.fenrora.cellar.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HomeFragment homeFragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads the widget page for the current pageId; while pageId is still empty, loadPage
        // fetches store info instead, which supplies one.
        homeFragment.loadPage(homeFragment.pageId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
