/*
 * Toggles the collection adapter's edit mode on each click, redraws the rows, and shows the
 * delete-all row only while editing.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class CollectionEditClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    CollectionEditClickListener(CollectionActivity collectionActivity) {
        this.activity=collectionActivity;
    }

    @Override
    public void onClick(View view) {
        // The new mode is set before notifyDataSetChanged so the rebuilt rows read it.
        this.activity.adapter.setEditMode(Boolean.valueOf(!this.activity.adapter.getEditMode().booleanValue()));
        this.activity.adapter.notifyDataSetChanged();
        this.activity.allDelRow.setVisibility(!this.activity.adapter.getEditMode().booleanValue() ? View.GONE : View.VISIBLE);
    }
}
