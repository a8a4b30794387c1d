/*
 * Consumes every group click on the category list by returning true, so ExpandableListView skips
 * its default expand or collapse on tap.
 */
package com.fenrora.cellar.activity;

import android.view.View;
import android.widget.ExpandableListView;

class CatGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CatChildActivity activity;

    CatGroupClickListener(CatChildActivity catChildActivity) {
        this.activity=catChildActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
