/*
 * When the collection adapter reports a position change and has no items left, switches the screen
 * to its empty state by hiding the list, search bar and title-bar right button.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.adapter.CollectionAdapter;

class CollectionItemListener implements CollectionAdapter.CollectionListener {
    final CollectionActivity activity;

    CollectionItemListener(CollectionActivity collectionActivity) {
        this.activity=collectionActivity;
    }

    @Override
    public void onPositionChanged(int position) {
        // A non-empty adapter leaves every view untouched.
        if (this.activity.adapter.getCount() == 0) {
            this.activity.noItemView.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
            this.activity.searchBar.setVisibility(View.GONE);
            this.activity.getTitleBar().hideRightButton();
        }
    }
}
