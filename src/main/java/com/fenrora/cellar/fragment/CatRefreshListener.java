/*
 * Pull-to-refresh listener that passes every pull on the category list to the fragment's loader.
 */
package com.fenrora.cellar.fragment;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CatRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    final CatFragment fragment;

    CatRefreshListener(CatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A pull-down loads the categories again.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // The indicator stays shown until onRefreshComplete is called, which CatDataCallback does
        // on both success and failure.
        fragment.loadCategories(true);
    }
}
