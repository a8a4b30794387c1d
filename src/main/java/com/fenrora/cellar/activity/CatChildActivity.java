/*
 * Shows one category and its sub-categories in an expandable list whose groups all start expanded,
 * with a search box in the title bar. initList reads the category passed under CAT_ITEM_KEY and
 * wraps it in a one-element list for CategoryAdapter. Clicks come back through onCategoryClick,
 * which opens another screen of this class for an item with children and the goods list for an
 * item without. A search started from the keyboard opens the goods list with the typed keyword and
 * an empty category id.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.fenrora.cellar.adapter.CategoryAdapter;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.ProductCatBean;
import com.fenrora.cellar.util.DensityUtils;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类别子页面
 * 
 */
@ContentView(R.layout.main_cat)
public class CatChildActivity extends BusinessBaseActivity implements
		TextView.OnEditorActionListener, CategoryAdapter.CategoryListener {
	public static final String CAT_ITEM_KEY = "cat_item";

	@ViewInject(R.id.listView)
	PullToRefreshExpandableListView expandableList;
	@ViewInject(R.id.gotoTopIB)
	ImageButton gotoTopButton;

	private ProductCatBean.ProductCatItem catItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();

		getTitleBar().setTitle("商品分类");
		getTitleBar().setSearchMargins(DensityUtils.dpToPx(8.0), DensityUtils.dpToPx(8.0));
		getTitleBar().showSearchBar();
		getTitleBar().hideRightButton();
		getTitleBar().setOnEditorActionListener(this);

		initList();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Fires on the keyboard's search action or on a hardware Enter key; event is null for
		// plain editor actions, so it is checked before getKeyCode. Returning true consumes the
		// action, and false lets other handling run.
		if ((actionId == EditorInfo.IME_ACTION_SEARCH)
				|| ((event != null)
						&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
			String kw = getTitleBar().getSearchText();
			Navigator.getInstance().toGoodsList("", kw);
			return true;
		}

		return false;
	}

	void initList() {
		// The adapter builds its groups from this single item, so the list shows only the category
		// passed in.
		catItem = (ProductCatBean.ProductCatItem) getSerializableParam(CAT_ITEM_KEY);

		List<ProductCatBean.ProductCatItem> list = new ArrayList<ProductCatBean.ProductCatItem>();
		list.add(catItem);

		CategoryAdapter adapter = new CategoryAdapter(this, list, this);
		expandableList.getRefreshableView().setAdapter(adapter);
		// Expands every group so the children are visible without a tap.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			expandableList.getRefreshableView().expandGroup(i);
		}

		expandableList.getRefreshableView().setGroupIndicator(null);
		expandableList.getRefreshableView().setDivider(null);
		expandableList.getRefreshableView()
				.setSelector(android.R.color.transparent);
		// Pull-to-refresh is turned off; the widget only supplies the expandable list here.
		expandableList.setMode(PullToRefreshBase.Mode.DISABLED);

		expandableList.getRefreshableView()
				.setOnGroupClickListener(new CatGroupClickListener(this));
		expandableList.getRefreshableView()
				.setOnScrollListener(new CatScrollListener(this));
	}

	@Override
	public void onCategoryClick(ProductCatBean.ProductCatItem catItem) {
		// An item with children drills down one more level on a new screen of this class; a leaf
		// item opens the goods list filtered by its id, turned into a string, with an empty
		// keyword.
		if (StringUtils.isNotEmpty(catItem.getChildren())) {
			Navigator.getInstance().toCatChild(catItem);
		} else {
			Navigator.getInstance().toGoodsList("" + catItem.getId(), "");
		}
	}
	
	@Event(R.id.gotoTopIB)
	private void scrollToTop(View v) {
		expandableList.getRefreshableView().setSelection(0);
	}
}
