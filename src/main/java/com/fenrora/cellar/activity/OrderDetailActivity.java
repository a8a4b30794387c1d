/*
 * Shows one order, picked by the flow id in the intent, and lets the user pay, cancel or refund
 * it. initData fetches the detail through OrderDetailCallback. The pay handler reads orderDetail,
 * records the order id and scene in AppEnter, and starts payment through WxPayManager. A result of
 * RESULT_OK or the pay result code reloads the detail and passes RESULT_OK on to the caller.
 * Cancel and refund first ask for confirmation through ConfirmDialog.
 */
package com.fenrora.cellar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.WxPayManager;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.OrderDetailBean;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.view.ConfirmDialog;
import com.fenrora.cellar.wxapi.WXPayEntryActivity;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_orderdetail)
public class OrderDetailActivity extends BusinessBaseActivity {
    public static final String FLOW_ID_KEY = "flow_id";

    @ViewInject(R.id.listView)
    ListView itemListView;


    @ViewInject(R.id.payBtn)
    Button payButton;

    @ViewInject(R.id.cancelBtn)
    Button cancelButton;

    @ViewInject(R.id.backMemoyBtn)
    Button refundButton;

    private String flowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("订单详情");

        // A missing extra leaves flowId null, and that null goes straight to loadOrderDetail.
        flowId = getIntent().getStringExtra(FLOW_ID_KEY);

        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        ApiRequests.loadOrderDetail(this.flowId, new OrderDetailCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //支付返回.
        if (resultCode == Activity.RESULT_OK || resultCode == WXPayEntryActivity.PAY_RESULT_CODE) {
            this.setResult(Activity.RESULT_OK);
            initData();
        }
    }

    /**
     * Null until the detail has loaded; onPayClick reads it, so paying is expected only after
     * loading.
     */
    OrderDetailBean orderDetail;

    @Event(R.id.payBtn)
    private void onPayClick(View view) {
        // The string payment order id is converted with NumberUtil.toInt and stored, together with
        // the scene, in static AppEnter fields before the pay call.
        AppEnter.payOrderId = NumberUtil.toInt(orderDetail.getOrder_info().getPayment_order_id());
        AppEnter.payScene = AppEnter.SCENE_ORDER;
        WxPayManager.getInstance()
                .pay(orderDetail.getPay_info().getPrepay_id(),
                        orderDetail.getPay_info().getMch_id(),
                        orderDetail.getPay_info().getApi_key());
    }

    @Event(R.id.cancelBtn)
    private void onCancelClick(View view) {
        ConfirmDialog.showMessage("是否取消订单", new OrderDetailCancelListener(this));
    }

    @Event(R.id.backMemoyBtn)
    private void onRefundClick(View view) {
        ConfirmDialog.showMessage("是否退款订单", new OrderDetailRefundListener(this));
    }
}
