/*
 * Cart screen that lists each cart item in one pull-to-refresh list, with a select-all box, a
 * total price and an action button. loadData fetches the items for the current AppEnter.giftFlag,
 * and CartLoadCallback fills cartAdapter. The action button collects the ids of the selected
 * items. It deletes them after confirmation when isDeleteMode is set, and otherwise requests an
 * order preview for them. Results from settlement and login decide whether the cart reloads or
 * closes.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrora.cellar.adapter.CartAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.view.ConfirmDialog;
import com.fenrora.cellar.view.PricesTextView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The flat cart: one row per cart item, without provider groups. Same screen layout as
 * FullCartActivity.
 */
@ContentView(R.layout.full_main_cart)
public class CartActivity extends BusinessBaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.noitemview)
	View noItemView;
	@ViewInject(R.id.cartlistview)
	PullToRefreshListView cartListView;
	@ViewInject(R.id.allqtyprice)
	PricesTextView totalPriceText;
	@ViewInject(R.id.selectall)
	CheckBox selectAll;
	@ViewInject(R.id.nowpaybtn)
	Button actionButton;
	@ViewInject(R.id.matharea)
	View priceLayout;
	@ViewInject(R.id.jfprice)
	TextView integralText;

	CartAdapter cartAdapter;

	/**
	 * When true, the action button deletes the selected items instead of settling them.
	 */
	boolean isDeleteMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();

		getTitleBar().setTitle(getString(R.string.tab_text_cart));
		getTitleBar().setLeftClickListener(new CartCloseListener(this));
		getTitleBar().setRightText("编辑");
		getTitleBar().setRightClickListener(new CartEditToggleListener(this));

		initView();
		loadData();
	}

	@Override
	public void initView() {
		// Only pull-down refresh is enabled; CartRefreshListener handles it.
		cartListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		cartListView.setOnRefreshListener(new CartRefreshListener(this));

		noItemView.findViewById(R.id.buymore).setOnClickListener(this);

		cartAdapter = new CartAdapter(this);
		cartAdapter.setListener(new CartAdapterListener(this));
		cartListView.setAdapter(cartAdapter);

		selectAll.setOnCheckedChangeListener(new CartSelectAllListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();

		// The same giftFlag is passed to the order preview, so the items and the preview belong to
		// the same cart.
		ApiRequests.loadCartItems(AppEnter.giftFlag, new CartLoadCallback(this));
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.buymore) {
			Navigator.getInstance().toHome();
		}
	}

	@Event(R.id.nowpaybtn)
	private void onActionClick(View v) {
		// Ids come from the adapter's items in list order; unselected items are skipped.
		List<Integer> ids = new ArrayList<Integer>();
		for (BuyCartItemBean bean : cartAdapter.getItems()) {
			if (bean.isselected()) {
				ids.add(bean.getId());
			}
		}

		// In delete mode the selected items are deleted after confirmation; otherwise an order
		// preview is requested for them.
		if (isDeleteMode) {
			// The dialog opens even when no item is selected; CartClearDialogListener gets the
			// possibly empty id list.
			ConfirmDialog.showMessage("你确定要删除选择的商品吗?",
					new CartClearDialogListener(this, ids));
		} else if (cartAdapter.getCount() > 0) {
			if (ids.size() == 0) {
				showToast("请选择商品");
				return;
			}
			ApiRequests.createOrderPreview(
					ids, AppEnter.giftFlag, new CartSettleCallback(this));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Same results as FullCartActivity: 407 (order created) and a login reload the cart.
		if (resultCode == SettlementActivity.RESULT_ORDER_CREATED) {
			loadData();
		} else if (resultCode == LoginActivity.RESULT_BACK) {
			finish();
		} else if (resultCode == LoginActivity.RESULT_OTHER) {
			loadData();
		}
	}
}
