/*
 * Shows the O2O settlement bill. loadData requests it, and bindBill writes the order count, real
 * amount and amount sum into three header views and hands the settlement list to the adapter.
 * initViews must run before loadData, so that the adapter exists when bindBill is called.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;

import com.fenrora.cellar.adapter.SettleBillAdapter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.logicbean.O2oBillBean;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.view.NormalListView;
import com.fenrora.cellar.view.TopBottomTextView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * check bill view
 */
@ContentView(R.layout.activity_o2obill)
public class O2oBillActivity extends BusinessBaseActivity {

    @ViewInject(R.id.qty_item_1)
    TopBottomTextView orderNumView;
    @ViewInject(R.id.qty_item_2)
    TopBottomTextView realAmountView;
    @ViewInject(R.id.qty_item_3)
    TopBottomTextView amountSumView;
    @ViewInject(R.id.listview)
    NormalListView listView;

    private SettleBillAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTopbar();
        getTopBar().setTitle("O2O对账单");
        getTopBar().setRightImage(R.drawable.icon_team);
        // The right top-bar button gets a listener that holds this activity.
        getTopBar().setRightClickListener(new O2oBillSetluckClickListener(this));
        initViews();
        loadData();
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new SettleBillAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        ApiRequests.loadO2oBill(new O2oBillCallback(this));
    }

    void bindBill(O2oBillBean billBean) {
        // The numbers are shown through String.valueOf, with no formatting.
        orderNumView.setBottomText(String.valueOf(billBean.getOrder_num_sum()));
        realAmountView.setBottomText(String.valueOf(billBean.getReal_amount()));
        amountSumView.setBottomText(String.valueOf(billBean.getAmount_sum()));
        // The adapter's data is replaced, then notifyDataSetChanged redraws the list.
        adapter.setSettles(billBean.getSettles());
        adapter.notifyDataSetChanged();
    }
}
