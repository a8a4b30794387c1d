/*
 * Shows the shopping cart with a select-all box, a total price area and a pay button. loadData
 * requests the cart with AppEnter.giftFlag, and FullCartLoadCallback receives the reply. The title
 * bar's edit button goes to FullCartEditClickListener, and isEditing decides what the pay button
 * does. In edit mode the selected rows are deleted after confirmation; otherwise their ids are
 * sent to create an order preview. Results from the settlement and login screens either reload the
 * cart or close it. Fields are package-private, so the listener classes built with this activity
 * can reach them.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrora.cellar.adapter.BuyCartAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.view.ConfirmDialog;
import com.fenrora.cellar.view.PricesTextView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.full_main_cart)
public class FullCartActivity extends BusinessBaseActivity implements
		View.OnClickListener {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_EDIT = 1;

	@ViewInject(R.id.noitemview)
	View noItemView;
	@ViewInject(R.id.cartlistview)
	PullToRefreshListView cartListView;
	@ViewInject(R.id.allqtyprice)
	PricesTextView totalPriceText;
	@ViewInject(R.id.selectall)
	CheckBox selectAll;
	@ViewInject(R.id.nowpaybtn)
	Button payButton;
	@ViewInject(R.id.matharea)
	LinearLayout mathArea;
	@ViewInject(R.id.jfprice)
	TextView jfPriceText;
	@ViewInject(R.id.sum_full_cut_value)
	TextView fullCutValueText;

	private Button buyMoreButton;

	BuyCartAdapter cartAdapter;

	/**
	 * Read only by onPayClick here; true switches the pay button to deleting the selected rows.
	 */
	boolean isEditing = false;
	List<CarlistItemBean> cartItems = new ArrayList<CarlistItemBean>();
	HashMap<Integer, Integer> providerCuts = new HashMap<Integer, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();

		getTitleBar().setTitle(getString(R.string.tab_text_cart));
		getTitleBar().setLeftClickListener(new FullCartBackClickListener(this));
		getTitleBar().setRightText("编辑");
		getTitleBar().setRightClickListener(new FullCartEditClickListener(this));

		initView();
		loadData();
	}

	@Override
	public void initView() {
		// PULL_FROM_START means pulling down at the top triggers FullCartRefreshListener.
		cartListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		cartListView.setOnRefreshListener(new FullCartRefreshListener(this));

		// The "buy more" button lives inside the empty-cart view, so it is looked up there; its
		// clicks reach onClick and go to the home screen.
		buyMoreButton = (Button) noItemView.findViewById(R.id.buymore);
		buyMoreButton.setOnClickListener(this);

		cartAdapter = new BuyCartAdapter(this);
		cartAdapter.setListener(new FullCartAdapterListener(this));
		cartListView.setAdapter(cartAdapter);

		selectAll.setOnCheckedChangeListener(new FullCartSelectAllListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();

		// The cart is loaded with AppEnter.giftFlag, the same platform value later sent with
		// the order preview.
		ApiRequests.loadFullCart(
				AppEnter.giftFlag, new FullCartLoadCallback(this));
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.buymore:
			Navigator.getInstance().toHome();
			break;
		default:
			break;
		}
	}

	private void confirmDelete(List<Integer> ids) {
		// ids may be empty; the dialog is shown anyway, and FullCartClearDialogListener receives
		// the list.
		ConfirmDialog.showMessage("你确定要删除选择的商品吗?",
				new FullCartClearDialogListener(this, ids));
	}

	@Event(R.id.nowpaybtn)
	private void onPayClick(View v) {
		// Collects the cart item ids of every row whose item flag is set; the list may be empty.
		List<Integer> ids = new ArrayList<Integer>();
		// Reads every row's item select flag from the adapter, so the adapter must exist before
		// the pay button is used.
		for (CarlistItemBean bean : cartAdapter.getItems()) {
			if (bean.getItem().isselected()) {
				ids.add(bean.getItem().getId());
			}
		}

		// One button serves two actions, chosen by isEditing. In edit mode the selected items are
		// deleted after confirmation; otherwise an order preview is requested.
		if (isEditing) {
			confirmDelete(ids);
		} else {
			// Goes on only when the adapter has rows; with `&` both sides are always evaluated.
			// Example: 0 rows does nothing and shows no toast; 3 rows with none selected shows
			// "请选择商品"; 3 rows with 2 selected sends those 2 ids.
			if (!((cartAdapter != null) & (cartAdapter.getCount() == 0))) {
				if (ids.size() == 0) {
					showToast("请选择商品");
					return;
				}

				// Sends the same giftFlag that the cart load uses, and FullCartSettleCallback
				// receives the preview.
				ApiRequests.createOrderPreview(
						ids, AppEnter.giftFlag, new FullCartSettleCallback(this));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is ignored and the result code alone decides: order created or
		// RESULT_OTHER reloads the cart, login RESULT_BACK closes the cart, and any other code
		// does nothing.
		if (resultCode == SettlementActivity.RESULT_ORDER_CREATED) {
			loadData();
		} else if (resultCode == LoginActivity.RESULT_BACK) {
			finish();
		} else if (resultCode == LoginActivity.RESULT_OTHER) {
			loadData();
		}
	}
}
