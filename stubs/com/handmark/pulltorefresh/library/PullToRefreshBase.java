// Stand-in for Handmark Android-PullToRefresh (not served): a vertical layout holding a label above and below the refreshable view; a drag past the label's height at the top (or bottom) starts a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerLabel;
    private final TextView footerLabel;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private boolean pulling;
    private boolean armed;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer are plain text labels 48 dp tall in this stub, with none of the
        // library's arrow or progress images.
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        headerLabel = createLabel(context);
        footerLabel = createLabel(context);
        refreshableView = createRefreshableView(context);
        super.addView(headerLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            reset();
        }
    }

    private TextView currentLabel() {
        return currentMode == Mode.PULL_FROM_END ? footerLabel : headerLabel;
    }

    protected void onPullToRefresh() {
        // The label texts are fixed here; the library takes them from its resources and lets an
        // app change them through its loading layouts.
        currentLabel().setText(currentMode == Mode.PULL_FROM_END ? "上拉加载更多" : "下拉刷新");
    }

    protected void onReleaseToRefresh() {
        currentLabel().setText("松开刷新");
    }

    protected void onRefreshing(boolean doScroll) {
        TextView label = currentLabel();
        label.setText("正在加载...");
        label.getLayoutParams().height = threshold;
        label.setVisibility(doScroll ? VISIBLE : GONE);
        label.requestLayout();
    }

    private void startRefresh() {
        refreshing = true;
        onRefreshing(true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void reset() {
        pulling = false;
        armed = false;
        headerLabel.setVisibility(GONE);
        footerLabel.setVisibility(GONE);
    }

    /** Begins a pull when the drag goes the way the mode allows and the view is at that edge. */
    private boolean checkPullStart(float dy) {
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return false;
        }
        pulling = true;
        armed = false;
        onPullToRefresh();
        currentLabel().setVisibility(VISIBLE);
        return true;
    }

    private void pullTo(float dy) {
        int distance = (int) Math.max(0, (currentMode == Mode.PULL_FROM_END ? -dy : dy) / 2);
        TextView label = currentLabel();
        // Only the label's height follows the finger here; the library scrolls the whole layout
        // and animates it back when a refresh completes.
        label.getLayoutParams().height = distance;
        label.requestLayout();
        boolean over = distance >= threshold;
        if (over != armed) {
            armed = over;
            if (over) {
                onReleaseToRefresh();
            } else {
                onPullToRefresh();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
            checkPullStart(event.getY() - downY);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling || checkPullStart(event.getY() - downY)) {
                    pullTo(event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && armed) {
                    pulling = false;
                    startRefresh();
                } else {
                    reset();
                }
                return true;
            default:
                return false;
        }
    }
}
