// Stand-in for Handmark Android-PullToRefresh (not served): pull-to-refresh around a ScrollView; children given in a layout go into the ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        getRefreshableView().addView(child, index, params);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scroll = getRefreshableView();
        View child = scroll.getChildAt(0);
        // With no child this stub reports ready to pull from the end; the library returns false.
        return child == null || scroll.getScrollY() >= child.getHeight() - scroll.getHeight();
    }
}
