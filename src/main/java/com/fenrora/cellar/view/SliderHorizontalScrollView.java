/*
 * A horizontal scroller that steps through a WigetsBean's sliders on a timer. startAutoScroll
 * posts an AutoScrollTask on this view's handler, and that task reads and updates the
 * package-private currentIndex, itemWidth and autoScrollInterval fields, then reposts itself. Item
 * widths come from the children of the first child, which is cast to a ViewGroup.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.fenrora.cellar.bean.businessbean.WigetsBean;

public class SliderHorizontalScrollView extends HorizontalScrollView {

	public SliderHorizontalScrollView(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
		if (widget != null) {
			init();
		}
	}

	public SliderHorizontalScrollView(final Context context,
			final WigetsBean widget) {
		super(context);
		this.widget = widget;
		init();
	}

	/**
	 * 记录指定位置子项的宽度
	 * 
	 * @param position
	 */
	private void measureItem(int position) {
		final ViewGroup parentGroup = (ViewGroup) SliderHorizontalScrollView.this
				.getChildAt(0);
		// An out-of-range position leaves itemWidth unchanged.
		if (position < 0 || position >= parentGroup.getChildCount()) {
			return;
		}
		// Takes the last measured width, so the value is 0 until that child has been through a
		// measure pass.
		itemWidth = parentGroup.getChildAt(position).getMeasuredWidth();
	}

	static void measureItemOf(SliderHorizontalScrollView view, int position) {
		view.measureItem(position);
	}
	
	/**
	 * Width of one slide in pixels. Multiplied by currentIndex, it gives the next scroll target.
	 */
	int itemWidth;
	int autoScrollInterval = 3000;
	/**
	 * Index of the next slide to scroll to. It starts at 1 because the view begins at slide 0.
	 */
	int currentIndex = 1;/** 第一个视图*/
	WigetsBean widget;

	public WigetsBean getWidget() {
		return widget;
	}

	public void setWidget(WigetsBean widget) {
		this.widget = widget;
	}

	private void init() {

	}

	/**
	 * Created during field initialization, so it is bound to the looper of the thread that
	 * constructs the view.
	 */
	Handler handler = new Handler();
	private Runnable autoScrollTask = new AutoScrollTask(this);

	public void startAutoScroll() {
		// widget must be non-null here. A null or empty slider list posts nothing.
		if (widget.getSliders() != null && widget.getSliders().size() > 0) {
			handler.postDelayed(autoScrollTask, autoScrollInterval);
		}
	}

	private void stopAutoScroll() {
		handler.removeCallbacks(autoScrollTask);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Scrolls so that the given child's right edge lines up with the view's right edge, or to 0 if
	 * that edge already fits. Example: widths 100, 100, 100, view width 250, position 2 gives
	 * a right edge of 300 and a scroll to 50.
	 */
	private void scrollToChild(int position) {
		/** 计算滑动距离 */
		final ViewGroup parentGroup = (ViewGroup) SliderHorizontalScrollView.this
				.getChildAt(0);
		if (position < 0 || position >= parentGroup.getChildCount()) {
			return;
		}
		int length = 0;
		View child;
		for (int i = 0; i < position; i++) {
			child = parentGroup.getChildAt(i);
			// Each child before position is measured again before its width is added to the
			// running length.
			child.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			length += child.getMeasuredWidth();
		}
		child = parentGroup.getChildAt(position);
		child.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int childRight = length + child.getMeasuredWidth();
		if (childRight < getWidth()) {
			SliderHorizontalScrollView.this.smoothScrollTo(0, 0);
		} else {
			SliderHorizontalScrollView.this
					.smoothScrollTo(childRight - getWidth(), 0);
		}
	}
}
