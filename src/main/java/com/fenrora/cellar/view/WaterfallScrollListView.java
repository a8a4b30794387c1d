/*
 * A scrollable wrapper that creates a WaterfallListView as its child and forwards every
 * WaterfallControl call to it, mapping loadMore to resetColumns. It also watches scroll changes to
 * tell a ScrollBoundaryListener when the top or the bottom of the content is reached.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenrora.cellar.adapter.ProductGridAdapter;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;

import java.util.List;

/**
 * 可滚动瀑布流布局.
 * 
 */
public class WaterfallScrollListView extends ScrollView implements WaterfallControl{
	
	public interface ScrollBoundaryListener {
		void onBottomReached();

		void onTopReached();
	}
	public WaterfallScrollListView(Context context) {
		super(context);
		init(context);
	}

	public WaterfallScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	void init(Context context) {
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		waterfallList = new WaterfallListView(context);
		addView(waterfallList);
	}
	
	@Override
	public ProductGridAdapter getAdapter() {
		return waterfallList.getAdapter();
	}

	@Override
	public void setAdapter(ProductGridAdapter adapter) {
		waterfallList.setAdapter(adapter);
	}

	@Override
	public void setRowSpacing(int rowSpacing) {
		waterfallList.setRowSpacing(rowSpacing);
	}

	@Override
	public void setColumnSpacing(int columnSpacing) {
		waterfallList.setColumnSpacing(columnSpacing);
	}
	
	public void showFooter(){
		waterfallList.showFooter();
	}

	@Override
	public void loadMore(){
		waterfallList.resetColumns();
	}

	@Override
	public void addItems(List<ProductMaigcBean> products) {
		waterfallList.addItems(products);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		//上边
		if(this.getScrollY() == 0 && scrollListener != null){
			scrollListener.onTopReached();
		}
		//下边触发
		int scrollDiff = getChildAt(getChildCount() - 1).getBottom() - (getHeight() + getScrollY());
		// A zero that repeats the previous zero only passes through to super. So onBottomReached
		// fires once per arrival at the bottom, and again only after scrolling away.
		if (scrollDiff == 0 && scrollDiff == lastScrollDiff) {
			super.onScrollChanged(l, t, oldl, oldt);
		} else {
			// When the bottom is reached and a listener is set, super.onScrollChanged is not
			// called for that event.
			if (scrollDiff == 0 && scrollListener != null) {
				scrollListener.onBottomReached();
			} else {
				super.onScrollChanged(l, t, oldl, oldt);
			}
			// Updated only in this branch, because in the repeated-zero branch the stored value is
			// already 0.
			lastScrollDiff = scrollDiff;
		}
	}

	public ScrollBoundaryListener getScrollListener() {
		return scrollListener;
	}

	public void setScrollListener(ScrollBoundaryListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	private ScrollBoundaryListener scrollListener;
	/**
	 * Starts at -1 so that the first zero difference counts as a new arrival.
	 */
	private int lastScrollDiff = -1;
	private WaterfallListView waterfallList;
}
