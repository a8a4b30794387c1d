/*
 * Category tab: a search bar that jumps to the goods list, above a pull-to-refresh expandable list
 * of product categories. onViewCreated sets up the title bar and the list, then loads categories
 * through ApiRequests into CatDataCallback. Refresh, scroll and group clicks go to small listener
 * classes that each receive this fragment. Tapping a category opens its child-category screen when
 * it has children, and the goods list otherwise.
 */
package com.fenrora.cellar.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.fenrora.cellar.adapter.CategoryAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.TitleBarFragment;
import com.fenrora.cellar.bean.businessbean.ProductCatBean;
import com.fenrora.cellar.util.DensityUtils;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.main_cat)
public class CatFragment extends TitleBarFragment implements TextView.OnEditorActionListener, CategoryAdapter.CategoryListener {

    @ViewInject(R.id.listView)
    PullToRefreshExpandableListView listView;

    @ViewInject(R.id.gotoTopIB)
    ImageButton gotoTopButton;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initHelper();
        getHelper().setSearchMargins(DensityUtils.dpToPx(8.0), DensityUtils.dpToPx(8.0));
        getHelper().showSearchBar();
        getHelper().hideLeftButton();
        getHelper().setOnEditorActionListener(this);
        initListView();
        // Categories load as soon as the view exists, and the cache flag is passed through to
        // the request.
        loadCategories(true);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // IME actions can arrive with a null event, so the null check guards the Enter-key test;
        // either path triggers the search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String key = getHelper().getSearchText();
            // Opens the goods list with an empty category id and the typed text as key; unlike the
            // home tab, the search text is left in the box.
            Navigator.getInstance().toGoodsList("", key);
            // Returning true consumes the action; other actions return false and get default
            // handling.
            handled = true;
        }
        return handled;
    }

    void loadCategories(boolean safeCache) {
        // safeCache is passed straight through to ApiRequests, and results arrive in
        // CatDataCallback.
        ApiRequests.loadProductCategories(safeCache, new CatDataCallback(this));
    }

    void initListView() {
        listView.getRefreshableView().setOnScrollListener(new CatScrollListener(this));
        // A null indicator, a null divider and a transparent selector remove the default group
        // arrow, separator lines and press highlight.
        listView.getRefreshableView().setGroupIndicator(null);
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setSelector(android.R.color.transparent);

        // Only pulling down from the top triggers a refresh; this list has no pull-up mode.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new CatRefreshListener(this));
        listView.getRefreshableView().setOnGroupClickListener(new CatGroupClickListener(this));
    }

    @Event(R.id.gotoTopIB)
    private void onGotoTopClick(View view) {
        // Jumps straight to the first row.
        listView.getRefreshableView().setSelection(0);
    }

    @Override
    public void onCategoryClick(ProductCatBean.ProductCatItem catItem) {
        // A category whose children are non-empty opens toCatChild. One without children opens the
        // goods list, passing its numeric id as a string and an empty key; for example, id 12
        // passes "12".
        if (StringUtils.isNotEmpty(catItem.getChildren())) {
            Navigator.getInstance().toCatChild(catItem);
        } else {
            Navigator.getInstance().toGoodsList("" + catItem.getId(), "");
        }
    }
}
