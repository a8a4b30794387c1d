/*
 * Group-click listener for the category list; returning true stops ExpandableListView's default
 * collapse toggle.
 */
package com.fenrora.cellar.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class CatGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CatFragment fragment;

    CatGroupClickListener(CatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Groups stay expanded: a tap on a group header is consumed.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
