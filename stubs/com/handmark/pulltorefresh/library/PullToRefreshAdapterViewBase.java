// Stand-in for Handmark Android-PullToRefresh (not served): the base for pull-to-refresh lists; ready to pull when the list shows its first (or last) row in full.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * Sets the listener straight on the list; the library keeps it and forwards scroll events to
     * it from its own listener on the list.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T list = getRefreshableView();
        View first = list.getChildAt(0);
        return list.getCount() == 0
                || (list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= list.getPaddingTop()));
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T list = getRefreshableView();
        int last = list.getLastVisiblePosition();
        View lastChild = list.getChildAt(last - list.getFirstVisiblePosition());
        return list.getCount() == 0 || (last == list.getCount() - 1
                && (lastChild == null || lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom()));
    }
}
