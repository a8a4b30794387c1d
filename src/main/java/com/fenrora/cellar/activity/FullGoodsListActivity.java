/*
 * Lists products for a full-cut id, or the results of a keyword search, in two layouts that can be
 * switched: a waterfall grid and a plain list. Both adapters get the same pages, so switching only
 * swaps which view is visible. loadData clears both adapters on page 1 and then picks a path by
 * the title bar's search text. Non-empty text runs a paged search with the sort and filter fields;
 * empty text loads the full-cut list by fullCutId and resets page to 1. refreshList appends the
 * package-private products field to both adapters, and loadNextPage raises page and reloads. The
 * price and rebate headers toggle a single sort order, and a lazily built popup collects the price
 * and freight filters.
 */
package com.fenrora.cellar.activity;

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

import com.fenrora.cellar.adapter.ProductListAdapter;
import com.fenrora.cellar.adapter.WaterfallProductAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api.Navigator;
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

@ContentView(R.layout.full_goodslist)
public class FullGoodsListActivity extends BusinessBaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener {
	/**
	 * Keys for the launch params read in onCreate.
	 */
	public static final String KEY_KEYWORD = "keyword";
	public static final String KEY_FULLCUT_ID = "fullcutid";

	@ViewInject(R.id.waterfall)
	MColListView waterfallList;
	@ViewInject(R.id.listview)
	NormalListView listView;
	@ViewInject(R.id.gotoTopIB)
	ImageButton gotoTopButton;
	@ViewInject(R.id.rebate_price)
	TextView priceSortText;
	@ViewInject(R.id.rebate)
	TextView rebateSortText;
	@ViewInject(R.id.adv_select)
	TextView advSelectText;
	@ViewInject(R.id.fullcutinfo)
	TextView fullCutInfoText;
	@ViewInject(R.id.full_msg)
	TextView fullMsgText;

	private WaterfallProductAdapter waterfallAdapter;
	ProductListAdapter listAdapter;

	List<ProductMaigcBean> products;

	private boolean isWaterfall = false;

	private String keyword = "";
	private String fullCutId = "";
	/**
	 * Used as left and right layout margins of the plain list, which are in pixels.
	 */
	private int itemMargin = 15;
	/**
	 * 1-based; page 1 means a fresh load that clears both adapters.
	 */
	int page = 1;

	/**
	 * "", "asc" or "desc"; at most one of priceOrder and rebateOrder is non-empty after a sort
	 * header tap.
	 */
	private String priceOrder = "";
	private String rebateOrder = "";
	/**
	 * Package-private so the popup's listener classes can set them before onPopupConfirm reloads.
	 */
	String minPrice = "";
	String maxPrice = "";
	String freightType = "";

	private PopupWindow filterPopup;

	String fullMsgFormat;
	int pageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();

		getTitleBar().setRightImage(R.drawable.icon_waterfall);
		getTitleBar().setRightClickListener(this);
		getTitleBar().setSearchMargins(0, 0);
		getTitleBar().setOnEditorActionListener(this);

		// keyword is copied into the title bar's search box by initView, and loadData branches on
		// that box.
		keyword = getStringParam(KEY_KEYWORD);
		fullCutId = getStringParam(KEY_FULLCUT_ID);

		initView();
		loadData();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Uses the same enter/search test as the other screens, but reloads this screen from page
		// 1 with the typed keyword instead of opening another.
		if ((actionId == EditorInfo.IME_ACTION_SEARCH)
				|| ((event != null)
						&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
			keyword = getTitleBar().getSearchText();
			page = 1;
			loadData();
			return true;
		}

		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			toggleView();
			break;
		default:
			break;
		}
	}

	private void toggleView() {
		// Flips the layout without reloading; updateViewMode shows one view, hides the other and
		// refreshes its adapter.
		isWaterfall = !isWaterfall;
		updateViewMode();
	}

	private void updateViewMode() {
		if (isWaterfall) {
			waterfallList.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			waterfallAdapter.notifyDataSetChanged();
			getTitleBar().setRightImage(R.drawable.icon_waterfall);
		} else {
			waterfallList.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			listAdapter.notifyDataSetChanged();
			getTitleBar().setRightImage(R.drawable.icon_waterlist);
		}
	}

	final void refreshList() {
		updateViewMode();

		// Page 1 always passes, even with no products; a later page adds rows only when it brought
		// any. Example: page 3 with 0 products appends nothing, while page 3 with 10 products
		// appends 10 to both adapters.
		if ((page <= 1) || (products.size() != 0)) {
			waterfallAdapter.addProducts(products);
			waterfallAdapter.notifyDataSetChanged();

			listAdapter.addProducts(products);
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initView() {
		super.initView();

		// Filling the search box from the launch keyword makes the first loadData take the search
		// path.
		if (StringUtils.isNotEmpty(keyword))
			getTitleBar().setSearchText(keyword);

		// Only the plain list gets these side margins; the waterfall grid keeps its own layout.
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		listParams.leftMargin = itemMargin;
		listParams.rightMargin = itemMargin;

		waterfallAdapter = new WaterfallProductAdapter(this);
		waterfallAdapter.setPriceMode(WaterfallProductAdapter.TYPE_SINGLE);
		waterfallList.setAdapter(waterfallAdapter);
		waterfallList.setVisibility(View.VISIBLE);
		// Each view gets its own scroll callback; both are built with this activity.
		waterfallList.setScrollCallback(new FullGoodsListColLoadMore(this));

		listView.setLayoutParams(listParams);
		listAdapter = new ProductListAdapter(this);
		listAdapter.setListener(new FullCutInspectUpdater(this));
		listView.setAdapter(listAdapter);
		listView.setScrollCallback(new FullGoodsListNormalLoadMore(this));
	}

	@Event(R.id.gotoTopIB)
	private void scrollToTop(View v) {
		// Both views are scrolled because both hold the same rows and either may be visible.
		waterfallList.setSelection(0);
		listView.setSelection(0);
	}

	@Override
	public void loadData() {
		super.loadData();

		// A later page keeps the existing rows so that refreshList can append to them.
		if (page == 1) {
			waterfallAdapter.clearProducts();
			listAdapter.clearProducts();
		}

		// Branches on the live search box text, while searchProducts sends the keyword field,
		// which changes only on a search action.
		if (StringUtils.isNotEmpty(getTitleBar().getSearchText())) {
			searchProducts();
		} else {
			loadFullCutProducts();
		}
	}

	private void loadFullCutProducts() {
		// The full-cut request sends no page number and page is reset here, so loadNextPage on
		// this path always goes from 1 to 2; page 2 skips the clear, then this line sets page back
		// to 1.
		page = 1;
		ApiRequests.loadFullList(fullCutId,
				new FullGoodsListCallback(this));
	}

	private void searchProducts() {
		// searchProducts takes the maximum price before the minimum.
		ApiRequests.searchProducts(keyword, "",
				String.valueOf(page), priceOrder, rebateOrder, maxPrice,
				minPrice, freightType, new FullGoodsPageCallback(this));
	}

	final void loadNextPage() {
		// Raising page before loadData keeps the current rows, so the next page is appended to
		// them.
		page += 1;
		loadData();
	}

	private void setArrowDrawable(TextView txt, int drawableId) {
		Drawable drawable = getResources().getDrawable(drawableId);
		// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		txt.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Draws the plain arrow for the current price order, down for "desc" and up otherwise;
	 * onRebateSortClick calls it before clearing priceOrder, so the arrow shows the last
	 * direction.
	 */
	private void updatePriceArrow() {
		if (priceOrder.equals("desc"))
			setArrowDrawable(priceSortText, R.drawable.icon_arrow_down);
		else
			setArrowDrawable(priceSortText, R.drawable.icon_arrow_up);
	}

	private void updateRebateArrow() {
		if (rebateOrder.equals("desc"))
			setArrowDrawable(rebateSortText, R.drawable.icon_arrow_down);
		else
			setArrowDrawable(rebateSortText, R.drawable.icon_arrow_up);
	}

	@Event(R.id.rebate_price)
	private void onPriceSortClick(TextView txt) {
		// The tapped header gets the price colour and the other header the normal colour, marking
		// which sort is active.
		txt.setTextColor(getResources().getColor(R.color.font_color_price));
		rebateSortText.setTextColor(getResources().getColor(
				R.color.list_searchbar_txt));

		// The first tap, from "" or "asc", gives "desc"; the next tap gives "asc". Example: "" →
		// "desc" (red down), then "desc" → "asc" (red up).
		if (priceOrder.equals("desc")) {
			setArrowDrawable(priceSortText, R.drawable.icon_arrow_red_up);
			priceOrder = "asc";
		} else {
			setArrowDrawable(priceSortText, R.drawable.icon_arrow_red_down);
			priceOrder = "desc";
		}

		updateRebateArrow();
		// Clearing the other order means only one sort is sent with the search, and page 1 starts
		// the list over.
		rebateOrder = "";
		page = 1;

		loadData();
	}

	@Event(R.id.rebate)
	private void onRebateSortClick(TextView txt) {
		txt.setTextColor(getResources().getColor(R.color.font_color_price));
		priceSortText.setTextColor(getResources().getColor(
				R.color.list_searchbar_txt));

		// Same toggle as the price header: "" or "asc" becomes "desc", and "desc" becomes "asc".
		if (rebateOrder.equals("desc")) {
			setArrowDrawable(rebateSortText, R.drawable.icon_arrow_red_up);
			rebateOrder = "asc";
		} else {
			setArrowDrawable(rebateSortText, R.drawable.icon_arrow_red_down);
			rebateOrder = "desc";
		}

		updatePriceArrow();
		priceOrder = "";
		page = 1;

		loadData();
	}

	@Event(R.id.adv_select)
	private void onFilterClick(View v) {
		// The popup is built on the first tap only and reused, so the typed prices stay in its
		// fields between openings.
		if (filterPopup == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View contentView = layoutInflater.inflate(R.layout.popgoodslist,
					null);

			// Making the popup focusable lets its price fields take keyboard input.
			filterPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			filterPopup.setFocusable(true);

			EditText minPriceText = (EditText) contentView
					.findViewById(R.id.min_price);
			EditText maxPriceText = (EditText) contentView
					.findViewById(R.id.max_price);

			Button checkButton = (Button) contentView
					.findViewById(R.id.freight_btn);
			checkButton.setOnClickListener(new FullGoodsFreightClick(this));
			Button searchButton = (Button) contentView
					.findViewById(R.id.popdialog_btn);
			// The max price field is passed before the min price field.
			searchButton.setOnClickListener(new FullGoodsSearchClick(this,
					maxPriceText, minPriceText));
		}

		// A tap on the header while the popup is open closes it instead of opening it again.
		if (filterPopup.isShowing())
			filterPopup.dismiss();
		else
			filterPopup.showAsDropDown(v);
	}

	// called by the filter popup's button listeners
	void onPopupConfirm(View v) {
		// Reloads from page 1 with the current filters before closing the popup.
		page = 1;
		loadData();
		filterPopup.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears the shared image cache when this screen is destroyed.
		ImageLoader.getInstance().clearCache();
	}
	
	/**
	 * Public with a single View parameter, the signature an android:onClick layout attribute
	 * needs; opens the full cart screen.
	 */
	public void jumpCart(View view) {
		Navigator.getInstance().toFullCart();
	}
}
