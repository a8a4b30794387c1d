/*
 * A single-column ListView that reports scrolling to a NormalScrollCallback, the same way the
 * multi-column list does. Its constructors turn off the cache color hint, the scrolling cache and
 * horizontal fading edges, then install NormalScrollListener. A footer is added by addFooter, and
 * only while the list has none.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class NormalListView extends ListView {
    private NormalScrollCallback scrollCallback;


    public NormalScrollCallback getScrollCallback() {
        return scrollCallback;
    }

    public void setScrollCallback(NormalScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public NormalListView(Context context) {
        super(context);
        init();
    }

    public NormalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NormalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A transparent cache color hint lets the background show through rows while scrolling. The
     * scroll listener is set last. A ListView holds one OnScrollListener, so setting another one
     * elsewhere would stop every callback below.
     */
    void init(){
        setCacheColorHint(Color.TRANSPARENT);
        setScrollingCacheEnabled(false);
        setHorizontalFadingEdgeEnabled(false);

        setOnScrollListener(new NormalScrollListener());
    }


    /**
     * Same test as the multi-column list. Example: 5 items all on screen gives first 0 and last 4,
     * so child 4 is checked. A bottom of 600 in a view 640 high counts as at the bottom.
     */
    public boolean isAtBottom(AbsListView view) {
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            View childView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
            int height = view.getHeight();
            int bottom = childView.getBottom();
            return (height >= bottom);
        }
        return  false;
    }

    /**
     * Later calls leave the first footer and its text as they are. The footer is never hidden
     * here.
     */
    public void addFooter(String text) {
        if (getFooterViewsCount() == 0) {
            View footerView = FooterViewFactory.createFooterView(getContext(), text);
            addFooterView(footerView);
        }
    }

    class NormalScrollListener implements OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView listView, int scrollState) {
            // The bottom is checked only when scrolling stops, so checkLoadMore fires once per
            // stop at the bottom.
            switch (scrollState) {
                case OnScrollListener.SCROLL_STATE_IDLE:
                    // 当屏幕停止滚动时
                    if (isAtBottom(listView)) {
                        // 加载更多
                        if (scrollCallback != null) {
                            scrollCallback.checkLoadMore();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // onScroll runs on every scroll step, so hideLoading and showLoading repeat rather than
            // firing once per change. With no children nothing is reported.
            if (1 <= listView.getChildCount()) {

                // A top of 0 on the first attached child means the rows start flush with the
                // list's top edge. Anything else reports showLoading.
                View childView = listView.getChildAt(0);
                if (childView.getTop() == 0) {
                    if (scrollCallback != null) {
                        scrollCallback.hideLoading();
                    }
                } else {
                    if (scrollCallback != null) {
                        scrollCallback.showLoading();
                    }
                }
            }
        }
    }

    /**
     * Gets showLoading or hideLoading on every scroll step, and checkLoadMore when the list rests
     * at its bottom.
     */
    public interface NormalScrollCallback {
        void hideLoading();
        void showLoading();
        void checkLoadMore();

    }


}
