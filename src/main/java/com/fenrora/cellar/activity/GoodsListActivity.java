/*
 * Lists search results for a keyword or category in either a two-column waterfall or a single
 * list. One page counter and one set of sort and filter fields feed every request. onCreate reads
 * the launch keyword and category, initView builds both adapters, and loadData starts the first
 * request. New searches, sort taps and filter confirms reset page to 1, which makes reloadProducts
 * clear both adapters first. Scroll callbacks go through loadNextPage and their pages are
 * appended. Both adapters always receive the same items, so switching modes only swaps which list
 * is visible.
 */
package com.fenrora.cellar.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrora.cellar.adapter.WaterfallProductAdapter;
import com.fenrora.cellar.adapter.ProductMagicAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.MColListView;
import com.fenrora.cellar.view.NormalListView;
import com.sunnever.app.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.goodslist)
public class GoodsListActivity extends BusinessBaseActivity implements View.OnClickListener ,TextView.OnEditorActionListener {
    /**
     * Launch-parameter keys read once in onCreate.
     */
    public static final String KEYWORD_PARAM = "keyword";
    public static final String CATE_ID_PARAM = "cateid";

    @ViewInject(R.id.waterfall)
    MColListView waterfallList;
    @ViewInject(R.id.listview)
    NormalListView normalList;
    @ViewInject(R.id.gotoTopIB)
    ImageButton gotoTopBtn;

    /**
     * Both adapters are filled with the same pages, so either view can be shown without
     * refetching.
     */
    private WaterfallProductAdapter waterfallAdapter;
    private ProductMagicAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        getTitleBar().setRightImage(R.drawable.icon_waterfall);
        getTitleBar().setRightClickListener(this);
        getTitleBar().setSearchMargins(0, 0);
        getTitleBar().setOnEditorActionListener(this);

        // Must be read before initView, which copies a non-empty keyword into the search box.
        keyword = getParam(KEYWORD_PARAM);
        cateId = getParam(CATE_ID_PARAM);

        initView();
        loadData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Handles the IME search action or an Enter key event. The box text replaces the keyword,
        // and page 1 makes reloadProducts clear the old results. Returning false lets other
        // handlers process anything else.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            keyword = getTitleBar().getSearchText();
            page = 1;
            reloadProducts();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                toggleListMode();
                break;
        }
    }

    private void toggleListMode(){
        waterfallMode = !waterfallMode;
        refreshListMode();
    }

    /**
     * The title-bar icon follows the mode: the waterfall icon while the waterfall shows, the list
     * icon otherwise. Notifying the newly shown adapter redraws rows added while it was hidden.
     */
    private void refreshListMode(){
        if (waterfallMode) {
            waterfallList.setVisibility(View.VISIBLE);
            normalList.setVisibility(View.GONE);
            waterfallAdapter.notifyDataSetChanged();
            getTitleBar().setRightImage(R.drawable.icon_waterfall);
        } else {
            waterfallList.setVisibility(View.GONE);
            normalList.setVisibility(View.VISIBLE);
            listAdapter.notifyDataSetChanged();
            getTitleBar().setRightImage(R.drawable.icon_waterlist);
        }
    }

    /**
     * Starts true, matching the waterfall icon set in onCreate and the visible waterfall in
     * initView.
     */
    private boolean waterfallMode = true;
    private String keyword = "";
    private String cateId = "";
    /**
     * Side margin in pixels, applied only to the normal list in initView.
     */
    private int itemMargin = 15;
    /**
     * 1-based; the value 1 marks a fresh query and clears both adapters in reloadProducts.
     */
    int page = 1;
    /**
     * Holds "", "asc" or "desc". After any sort tap, at most one of priceSort and rebateSort is
     * non-empty.
     */
    private String priceSort = "";
    private String rebateSort = "";
    String minPrice = "";
    String maxPrice = "";
    String freightType = "";
    int pageCount;
    /**
     * The latest page only; showProducts appends it to both adapters.
     */
    List<ProductMaigcBean> products;

    /**
     * An empty later page is skipped, leaving the list unchanged, while an empty first page still
     * passes through after reloadProducts has cleared. Because size() is read, products must be
     * non-null whenever page is above 1.
     */
    final void showProducts(){
        refreshListMode();
        if(page>1&&products.size()==0)
            return;
        waterfallAdapter.addProducts(products);
        waterfallAdapter.notifyDataSetChanged();

        listAdapter.addItems(products);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        super.initView();

        if(StringUtils.isNotEmpty(keyword)){
            getTitleBar().setSearchText(keyword);
        }

        // These margins go only to the normal list; the waterfall keeps its own layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = itemMargin;
        layoutParams.rightMargin = itemMargin;

        waterfallAdapter = new WaterfallProductAdapter(this);
        waterfallAdapter.setPriceMode(WaterfallProductAdapter.TYPE_SINGLE);
        waterfallList.setAdapter(waterfallAdapter);
        waterfallList.setVisibility(View.VISIBLE);
        // Both scroll callbacks lead to loadNextPage for further pages.
        waterfallList.setScrollCallback(new GoodsListColLoadMore(this));

        normalList.setLayoutParams(layoutParams);
        listAdapter = new ProductMagicAdapter(this);
        normalList.setAdapter(listAdapter);
        normalList.setScrollCallback(new GoodsListNormalLoadMore(this));
    }

    @Event(R.id.gotoTopIB)
    private void onGotoTopClick(View view){
        // Both lists go back to the top, so the hidden one is also at the top after a mode switch.
        waterfallList.setSelection(0);
        normalList.setSelection(0);
    }

    @Override
    public void loadData() {
        super.loadData();
        reloadProducts();
    }

    /**
     * Both branches send a request. With an empty search box and no category, the keyword is
     * cleared first. With a category set, a previous keyword is kept even though the box was
     * emptied.
     */
    private void reloadProducts(){
        if(page==1){
            waterfallAdapter.clearProducts();
            listAdapter.clear();
        }
        if(StringUtils.isNotEmpty(getTitleBar().getSearchText())){
            requestProducts();
        }else {
            if(!StringUtils.isNotEmpty(cateId))
                keyword = "";
            requestProducts();
        }
    }

    private void requestProducts(){
        // maxPrice is passed before minPrice in this argument order, and the page number travels
        // as a string.
        ApiRequests.searchProducts(keyword, cateId, String.valueOf(page), priceSort, rebateSort, maxPrice, minPrice, freightType, new GoodsListCallback(this));
    }

    /**
     * Each call advances the page; the load-more callbacks call it only below pageCount.
     */
    final void loadNextPage(){
        page++;
        reloadProducts();
    }

    @ViewInject(R.id.rebate_price)
    TextView priceSortView;
    @ViewInject(R.id.rebate)
    TextView rebateSortView;
    @ViewInject(R.id.adv_select)
    TextView advSelectView;

    private void setDrawableRight(TextView view,int resId){
        Drawable rightDrawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // used as its bounds.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Gives the inactive sort its plain, non-red arrow: down if its last direction was desc, up
     * otherwise.
     */
    private void updatePriceArrow(){
        if(priceSort.equals("desc"))
            setDrawableRight(priceSortView,R.drawable.icon_arrow_down);
        else
            setDrawableRight(priceSortView,R.drawable.icon_arrow_up);
    }

    private void updateRebateArrow(){
        if(rebateSort.equals("desc"))
            setDrawableRight(rebateSortView, R.drawable.icon_arrow_down);
        else
            setDrawableRight(rebateSortView, R.drawable.icon_arrow_up);
    }

    @Event(R.id.rebate_price)
    private void onPriceSortClick(TextView view){
        view.setTextColor(getResources().getColor(R.color.font_color_price));
        rebateSortView.setTextColor(getResources().getColor(R.color.list_searchbar_txt));
        // Cycles the direction: "" or "asc" becomes "desc", and "desc" becomes "asc", e.g. "" →
        // desc → asc → desc.
        if(priceSort.equals("desc")) {
            setDrawableRight(priceSortView, R.drawable.icon_arrow_red_up);
            priceSort = "asc";
        }else{
            setDrawableRight(priceSortView,R.drawable.icon_arrow_red_down);
            priceSort = "desc";
        }
        // Runs before rebateSort is cleared, so the plain arrow still reflects rebate's last
        // direction.
        updateRebateArrow();
        rebateSort = "";
        page = 1;
        loadData();
    }

    @Event(R.id.rebate)
    private void onRebateSortClick(TextView view){
        view.setTextColor(getResources().getColor(R.color.font_color_price));
        priceSortView.setTextColor(getResources().getColor(R.color.list_searchbar_txt));
        // Same cycle as the price sort; updatePriceArrow runs before priceSort is cleared.
        if(rebateSort.equals("desc")) {
            setDrawableRight(rebateSortView,R.drawable.icon_arrow_red_up);
            rebateSort = "asc";
        }else{
            setDrawableRight(rebateSortView,R.drawable.icon_arrow_red_down);
            rebateSort = "desc";
        }
        updatePriceArrow();
        priceSort = "";
        page = 1;
        loadData();
    }

    /**
     * Built on the first filter tap and reused; its price fields are handed to the confirm
     * listener.
     */
    private PopupWindow filterPopup;

    @Event(R.id.adv_select)
    private void onFilterClick(View view){
        if(filterPopup==null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.popgoodslist, null);
            filterPopup = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Focusable so the price fields can take keyboard input inside the popup.
            filterPopup.setFocusable(true);

            final EditText minPriceEdit = (EditText)contentView.findViewById(R.id.min_price);
            final EditText maxPriceEdit = (EditText)contentView.findViewById(R.id.max_price);
            Button noFreeBtn = (Button)contentView.findViewById(R.id.freight_btn);
            noFreeBtn.setOnClickListener(new GoodsListFreightClick(this));

            Button confirmBtn = (Button)contentView.findViewById(R.id.popdialog_btn);
            confirmBtn.setOnClickListener(new GoodsListSearchClick(this, maxPriceEdit, minPriceEdit));
        }

        // Each tap on the filter header toggles the popup.
        if(filterPopup.isShowing()) {
            filterPopup.dismiss();
        }else {
            filterPopup.showAsDropDown(view);
        }
    }

    void onFilterConfirm(View view){
        // Page 1 makes reloadProducts replace the list with filtered results.
        page = 1;
        reloadProducts();
        filterPopup.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache of the shared ImageLoader instance on leaving this screen.
        ImageLoader.getInstance().clearCache();
    }
}
