/*
 * Passes the collection screen's select-all checkbox state to the adapter's selectAll, which
 * decides how each row's selection changes.
 */
package com.fenrora.cellar.activity;

import android.widget.CompoundButton;

class CollectionSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final CollectionActivity activity;

    CollectionSelectAllListener(CollectionActivity collectionActivity) {
        this.activity=collectionActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.adapter.selectAll(isChecked);
    }
}
