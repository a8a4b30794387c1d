/*
 * A multi-column list that reports its scroll position to a ScrollCallback and keeps one text
 * footer. The constructors install MColScrollListener and create the footer, hidden, before any
 * caller can use the list. setFooterText later changes the footer's text and shows it. When
 * scrolling stops with the last row's bottom inside the view, the callback is asked to load more.
 * On each scroll step it is told whether the first visible child sits flush with the top.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.sunnever.app.R;

public class MColListView extends MultiColumnListView {
    private ScrollCallback scrollCallback;
    private View footerView;

    public ScrollCallback getScrollCallback() {
        return scrollCallback;
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public MColListView(Context context) {
        super(context);
        initFooter();
    }

    public MColListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();
    }

    public MColListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter();
    }

    /**
     * setFooterText creates the footer here because none exists yet. Hiding it straight after
     * keeps the empty footer out of sight until real text is set.
     */
    private void initFooter() {
        setOnScrollListener(new MColScrollListener());

        setFooterText("");
        footerView.setVisibility(GONE);
    }


    /**
     * Two checks must both pass. The last visible position must be the last index of getCount().
     * That row's child, found at last minus first visible among the children, must end at or above
     * the view's height. Example: count 20, first 15, last 19 gives child 4. With a height of 800,
     * a bottom of 790 is at the bottom and a bottom of 830 is not.
     */
    public boolean isAtBottom(PLA_AbsListView view) {
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            View childView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
            int height = view.getHeight();
            int bottom = childView.getBottom();
            return (height >= bottom);
        }
        return  false;
    }

    /**
     * Only the first call creates and adds a footer. Every later call reuses the stored
     * footerView, so the layout from FooterViewFactory must contain a footer_text view. A later
     * call also makes a hidden footer visible again.
     */
    public void setFooterText(String text) {
        if (getFooterViewsCount() == 0) {
            footerView = FooterViewFactory.createFooterView(getContext(), text);
            addFooterView(footerView);
        } else {
            ((TextView)footerView.findViewById(R.id.footer_text)).setText(text);
            footerView.setVisibility(VISIBLE);
        }
    }


    class MColScrollListener implements PLA_AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(PLA_AbsListView plaListView, int scrollState) {
            // The bottom is checked only when scrolling stops, so checkLoadMore fires once per
            // stop rather than once per frame. It fires again each time the list comes to rest at
            // the bottom.
            switch (scrollState) {
                case PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // 当屏幕停止滚动时
                    if (isAtBottom(plaListView)) {
                        // 加载更多
                        if (scrollCallback != null) {
                            scrollCallback.checkLoadMore();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onScroll(PLA_AbsListView plaListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // onScroll runs on every scroll step, so hideLoading and showLoading repeat rather than
            // firing once per change. Receivers must tolerate duplicates. A list with no children
            // reports nothing.
            if (1 <= plaListView.getChildCount()) {

                // Only the first attached child is tested. A top of 0 means that child starts
                // exactly at the list's top edge, and any other value means it is partly scrolled
                // off.
                View childView = plaListView.getChildAt(0);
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
     * Receives hideLoading or showLoading on scroll steps, and checkLoadMore when the list comes
     * to rest at the bottom. Any method may be called many times in a row.
     */
    public interface ScrollCallback {
        void hideLoading();
        void showLoading();
        void checkLoadMore();

    }


}
