package com.fenrora.cellar.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * List view that tells its listener when the last item has come into view once scrolling stops.
 */
public class PullRefreshBaseListView extends PullToRefreshListView {
	public interface OnLastItemListener {
		public void onLastItem();
	}

	private OnLastItemListener onLastItemListener;
	private int lastVisiblePosition = 0;
	private int lastItemTop = 0;

	public OnLastItemListener getOnLastItemListener() {
		return onLastItemListener;
	}

	/**
	 * 定义最后一项的监听
	 * 
	 * @param onLastItemListener
	 */
	public void setOnLastItemListener(OnLastItemListener onLastItemListener) {
		this.onLastItemListener = onLastItemListener;
	}

	public PullRefreshBaseListView(Context context) {
		super(context);
		initListeners();
		handler = this.getHandler();
	}

	public PullRefreshBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
		handler = this.getHandler();
	}

	/**
	 * 初始化事件监听
	 */
	private void initListeners() {
		setOnScrollListener(new ScrollListener());
		handler = this.getHandler();
	}

	/**
	 * Fires onLastItem and returns true only when the last adapter item is also the last
	 * visible row. Any call that does not fire clears the stored position and y to 0 and returns
	 * false.
	 */
	public boolean checkLoadMore(AbsListView view) {
		boolean isLoadMoreEvent = false;
		try {
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) { // 是否最后一项
				View lastitemview = view.getChildAt(view.getChildCount() - 1);
				int[] location = new int[2];
				if (location == null) {
					return isLoadMoreEvent;
				}
				lastitemview.getLocationOnScreen(location);
				int y = location[1];
				// Both the last visible position and the last row's screen y must differ from the
				// stored values before the listener fires.
				if (view.getLastVisiblePosition() != lastVisiblePosition
						&& lastItemTop != y) { // 是否滑动到最后一项
					lastVisiblePosition = view.getLastVisiblePosition();
					lastItemTop = y;
					if (onLastItemListener != null) {
						onLastItemListener.onLastItem();
					}
					return true;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		lastVisiblePosition = 0;
		lastItemTop = 0;
		return isLoadMoreEvent;
	}

	private class ScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Only checked when scrolling settles, not on every scroll frame.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				checkLoadMore(view);
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}

	@Override
	protected void onRefreshing(boolean doScroll) {
		super.onRefreshing(doScroll);
	}

	private Handler handler;

	/**
	 * After super.onReleaseToRefresh(), refreshTimeoutTask is posted 10 s later, and only when a handler is set.
	 */
	@Override
	protected void onReleaseToRefresh() {
		super.onReleaseToRefresh();
		if (handler != null) {
			handler.postDelayed(refreshTimeoutTask, 10000L);
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Holds this view; it is posted only from onReleaseToRefresh().
	 */
	Runnable refreshTimeoutTask = new PullRefreshTask(this);

	final void completeRefresh() {
		onRefreshComplete();

	}
}
