/*
 * Shows or hides the CatFragment's go-top button on every scroll callback by reading where the
 * list's first child view sits.
 */
package com.fenrora.cellar.fragment;

import android.view.View;
import android.widget.AbsListView;

class CatScrollListener implements AbsListView.OnScrollListener {
    final CatFragment fragment;

    CatScrollListener(CatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The go-top button shows once the first row has scrolled away from the top.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Until rows are laid out there is nothing to measure, so the button keeps its current
        // state.
        if (1 <= view.getChildCount()) {
            // Child 0 is the first visible row, not necessarily row 0: the button hides whenever
            // that row's top lies exactly on the list's top edge.
            if (view.getChildAt(0).getTop() == 0) {
                fragment.gotoTopButton.setVisibility(View.GONE);
            } else {
                fragment.gotoTopButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
