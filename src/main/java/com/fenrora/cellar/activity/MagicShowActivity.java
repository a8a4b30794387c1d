/*
 * Shows a page identified by a "pageid" parameter in a pull-to-refresh list. onCreate reads and
 * trims the id and sets the refresh and last-item listeners. loadData then requests the page's
 * widget list and its content, and callbacks bound to this activity receive the results. A
 * go-to-top button scrolls the list back to the first row, and the shared page image cache is
 * cleared when the activity is destroyed.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenrora.cellar.adapter.ViewListAdapter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.WigetslistBean;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.manager.PageImageCache;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.PullRefreshBaseListView;
import com.fenrora.cellar.view.magic.MagicPageBuilder;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.magicpage)
public class MagicShowActivity extends BusinessBaseActivity {
    /**
     * Name of the intent parameter that carries the page id.
     */
    public static String PAGE_ID_KEY = "pageid";

    @ViewInject(R.id.listView)
    PullRefreshBaseListView listView;
    @ViewInject(R.id.gotoTopIB)
    ImageButton gotoTopButton;
    @ViewInject(R.id.adStatusIV)
    ImageView adStatusView;

    String pageId = "";
    int adReadState;
    Handler handler = new Handler();
    /**
     * The handler and runnable are created with the activity, and the runnable holds a reference
     * to it.
     */
    Runnable delayedTask = new MagicShowAdReadRunnable(this);

    private MagicPageBuilder magicAdapter;
    ViewListAdapter pageAdapter;
    private WigetslistBean pageData;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupTopbar();
        getTopBar().setTitle(getString(R.string.app_name));
        pageId=getStringParam(PAGE_ID_KEY);
        if (pageId.indexOf("/") > -1) {
            // Every slash is removed, so "/12/" becomes "12".
            pageId = pageId.replace("/", "");
        }
        setupListView();
        loadData();
    }

    void setupListView() {
        // Only pulling down from the top starts a refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new MagicShowRefreshListener(this));
        listView.setOnLastItemListener(new MagicShowLoadMoreListener(this));
    }

    @Event(R.id.gotoTopIB)
    private void onGotoTopClick(View v) {
        listView.getRefreshableView().requestFocus();
        // Checks row 0 and jumps to it.
        listView.getRefreshableView().setItemChecked(0, true);
        listView.getRefreshableView().setSelection(0);
    }

    @Override
    public void loadData() {
        super.loadData();
        if (StringUtils.isNotEmpty(pageId)) {
            // The widget request is skipped for an empty id. The hardware layer and the disabled
            // scrolling cache are set only on this path.
            listView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            listView.getRefreshableView().setScrollingCacheEnabled(false);
            ApiRequests.loadWidgetList(pageId, new MagicShowWidgetsCallback(this));
        }
        // loadContent runs even when pageId is empty.
        loadContent();
    }


    private void loadContent() {
        // The false argument is passed unchanged to loadBeesPlan.
        ApiRequests.loadBeesPlan(pageId,false, new MagicShowBeesCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is a singleton, so clearing it affects every screen that uses it.
        PageImageCache.getInstance().clear();
    }
}
