// Stand-in for Huewu PLA (not served): a scrolling adapter view whose subclass places the items; footers go below them at full width. Only the rows in view are attached, as in a ListView.
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PLA_AbsListView extends ViewGroup {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScrollStateChanged(PLA_AbsListView view, int scrollState);

        void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final List<View> footers = new ArrayList<View>();
    private final int touchSlop;
    private ListAdapter adapter;
    private View[] itemViews = new View[0];
    private int[] itemTypes = new int[0];
    private Rect[] frames = new Rect[0];
    private boolean dataChanged;
    private int contentHeight;
    private int scrollOffset;
    private int firstPosition;
    private int lastPosition = -1;
    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private float downY;
    private float lastY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets frames[i] for each adapter item view (already obtained) and returns the items' bottom. */
    protected abstract int layoutItems(View[] views, Rect[] frames, int width);

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffset = 0;
        observer.onChanged();
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        observer.onChanged();
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    public int getCount() {
        return (adapter == null ? 0 : adapter.getCount()) + footers.size();
    }

    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    public int getLastVisiblePosition() {
        return lastPosition;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** Scrolls so that the row at position starts at the top (0 before the first layout). */
    public void setSelection(int position) {
        scrollOffset = position < frames.length ? frames[position].top : 0;
        scrollContentBy(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int items = adapter == null ? 0 : adapter.getCount();
        if (dataChanged || itemViews.length != items + footers.size()) {
            dataChanged = false;
            View[] views = new View[items + footers.size()];
            int[] types = new int[items];
            for (int i = 0; i < items; i++) {
                types[i] = adapter.getItemViewType(i);
                View old = i < itemTypes.length && itemTypes[i] == types[i] ? itemViews[i] : null;
                // getView runs here for every adapter position on each data change, and each view
                // stays with its position, unlike AbsListView-style lists, which fetch only the
                // rows in view and recycle them across positions.
                views[i] = adapter.getView(i, old, this);
            }
            for (int i = 0; i < footers.size(); i++) {
                views[items + i] = footers.get(i);
            }
            itemViews = views;
            itemTypes = types;
            frames = new Rect[views.length];
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        View[] adapterViews = new View[items];
        System.arraycopy(itemViews, 0, adapterViews, 0, items);
        Rect[] adapterFrames = new Rect[items];
        contentHeight = layoutItems(adapterViews, adapterFrames, width);
        System.arraycopy(adapterFrames, 0, frames, 0, items);
        for (int i = items; i < itemViews.length; i++) {
            View footer = itemViews[i];
            ensureLayoutParams(footer);
            footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = footer.getVisibility() == GONE ? 0 : footer.getMeasuredHeight();
            frames[i] = new Rect(0, contentHeight, width, contentHeight + height);
            contentHeight += height;
        }
        scrollContentBy(0);
    }

    /** Gives a view from an adapter the layout params that it lacks, so that it can be measured. */
    protected void ensureLayoutParams(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(generateDefaultLayoutParams());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Scrolls the content, attaches the rows from the first to the last one in view and reports them. */
    private void scrollContentBy(int dy) {
        scrollOffset = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        removeAllViewsInLayout();
        firstPosition = 0;
        lastPosition = -1;
        int viewTop = scrollOffset;
        int viewBottom = scrollOffset + getHeight();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].top <= viewBottom && frames[i].bottom >= viewTop) {
                if (lastPosition < 0) {
                    firstPosition = i;
                }
                lastPosition = i;
            }
        }
        for (int i = firstPosition; i <= lastPosition; i++) {
            View child = itemViews[i];
            Rect frame = frames[i];
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            child.layout(getPaddingLeft() + frame.left, frame.top - scrollOffset,
                    getPaddingLeft() + frame.right, frame.bottom - scrollOffset);
        }
        invalidate();
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, firstPosition, lastPosition - firstPosition + 1, getCount());
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop) {
            setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        }
        return scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrollContentBy((int) (lastY - event.getY()));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Scrolling stops as the finger lifts; unlike this stub, the PLA list flings on
                // and reports a fling state in between.
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                return true;
            default:
                return false;
        }
    }
}
