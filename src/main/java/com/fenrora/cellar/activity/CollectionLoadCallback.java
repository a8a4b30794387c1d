/*
 * Puts the loaded favourites into the collection adapter; when the reply is empty it also shows
 * the empty view and hides the search bar and the title bar's right button.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.CollectionBean;

import java.util.List;

class CollectionLoadCallback extends ResponseCallback<List<CollectionBean>> {
    final CollectionActivity activity;

    CollectionLoadCallback(CollectionActivity collectionActivity) {
        this.activity=collectionActivity;
    }

    @Override
    public void onSuccess(List<CollectionBean> list) {
        // The non-empty branch does not hide the empty view or restore the search bar; it only
        // refreshes the rows.
        if (list.size() > 0) {
            this.activity.adapter.setItems(list);
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        // The empty list is still set so stale rows from an earlier load disappear.
        this.activity.adapter.setItems(list);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.noItemView.setVisibility(View.VISIBLE);
        this.activity.searchBar.setVisibility(View.GONE);
        this.activity.getTitleBar().hideRightButton();
    }
}
