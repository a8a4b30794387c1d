/*
 * Home tab: a title bar with search, a scan button and a button to the user center, above a
 * pull-to-refresh list of widgets built from the store's page. Loading is a chain: store info
 * supplies the page id, and StoreInfoCallback then loads the widget page and the ad plan. The
 * callbacks write back into this fragment's package-visible fields. The ad icon follows adState:
 * BeesCallback arms it, HomeScrollEndListener posts beesReadRunnable through handler two seconds
 * after the list end is reached, and BeesReadCallback resets it.
 */
package com.fenrora.cellar.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenrora.cellar.adapter.ViewListAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.HttpClient;
import com.fenrora.cellar.base.TitleBarFragment;
import com.fenrora.cellar.bean.businessbean.WigetslistBean;
import com.fenrora.cellar.util.DensityUtils;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.GoTopFrameLayout;
import com.fenrora.cellar.view.PullRefreshBaseListView;
import com.fenrora.cellar.view.magic.MagicPageBuilder;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.main_home)
public class HomeFragment extends TitleBarFragment implements TextView.OnEditorActionListener {

    @ViewInject(R.id.listView)
    PullRefreshBaseListView listView;

    @ViewInject(R.id.left_btn)
    ImageView leftButton;

    @ViewInject(R.id.gotoplayout)
    GoTopFrameLayout gotoTopLayout;

    @ViewInject(R.id.adStatusIV)
    ImageView adStatusView;

    private WigetslistBean widgetsBean;
    private MagicPageBuilder magicLayout;
    String pageId;
    ViewListAdapter widgetsAdapter;

    int adState;// 0 idle, 1 ad running, 2 read request scheduled

    /**
     * Used by HomeScrollEndListener to post beesReadRunnable after a delay.
     */
    Handler handler = new Handler();
    Runnable beesReadRunnable = new BeesReadRunnable(this);


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initHelper();
        getHelper().setSearchMargins(0, DensityUtils.dpToPx(12.0));
        getHelper().setOnEditorActionListener(this);
        getHelper().setRightImage(R.drawable.icon_scan);
        getHelper().setLeftClickListener(new GoToUserCenterClick(this));

        getHelper().setRightClickListener(new ScanClickListener(this));

        initListView();

        loadStoreInfo();

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String key = getHelper().getSearchText();
            Navigator.getInstance().toGoodsList("", key);
            // Clears the box after navigating, so the search field is empty when the user comes
            // back.
            getHelper().setSearchText("");
            handled = true;
        }
        return handled;
    }

    void initListView() {
        // The list gets its own Handler, separate from the one used for the ad read delay.
        listView.setHandler(new Handler());
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new HomeRefreshListener(this));
        listView.setOnLastItemListener(new HomeScrollEndListener(this));
        gotoTopLayout.setListener(new GoTopListener(this));
    }

    void loadStoreInfo() {
        // The response goes to StoreInfoCallback, which sets pageId and continues the load chain.
        HttpClient.get(true, ApiUrls.storeInfo, new StoreInfoCallback(this));
    }

    void loadPage(String pageId) {
        // With no page id yet, store info is fetched again, and its callback calls loadPage again
        // with the new id.
        if (!StringUtils.isNotEmpty(pageId)) {
            loadStoreInfo();
        } else {
            // Switches the list to a hardware layer before its widgets are loaded.
            listView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ApiRequests.loadWidgetList(pageId, new WidgetsCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void loadBees() {
        // Reads pageId from the fragment, so it must run after pageId is set, as StoreInfoCallback
        // does.
        ApiRequests.loadBeesPlan(pageId, false, new BeesCallback(this));
    }


}
