/*
 * Consumes every group click by returning true, so taps cannot collapse or expand the stock groups
 * that ProductDetailDialog expanded.
 */
package com.fenrora.cellar.view;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final ProductDetailDialog owner;

    GroupClickBlocker(ProductDetailDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
