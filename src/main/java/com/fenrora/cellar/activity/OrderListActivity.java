/*
 * Lists the user's orders page by page in a pull-to-refresh list, optionally narrowed to one
 * status passed in the intent. The status decides the title and whether the title bar gets a
 * filter button. loadOrders asks the server for page pageNo with that status through
 * OrderListLoadCallback, and the orders list is the one OrderAdapter displays. OrderAdapter
 * reports delete and pay taps through OnOrderActionListener: delete asks for confirmation, while
 * pay stores the order in AppEnter and starts payment. A returning payment resets to page one and
 * reloads.
 */
package com.fenrora.cellar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrora.cellar.adapter.OrderAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api.WxPayManager;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.OrderlistBean;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.view.ConfirmDialog;
import com.fenrora.cellar.view.FooterViewFactory;
import com.fenrora.cellar.wxapi.WXPayEntryActivity;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_orderlist)
public class OrderListActivity extends BusinessBaseActivity
        implements OrderAdapter.OnOrderActionListener {

    /**
     * Intent extra holding one of the STATUS_ values below; the value goes as-is to loadOrderList.
     */
    public static final String STATUS_KEY = "status";

    /**
     * All orders
     */
    public static final String STATUS_ALL = "all";

    /**
     * 待付款
     */
    public static final String STATUS_UNPAID = "unpaid";

    /**
     * 已支付
     */
    public static final String STATUS_PAID = "paid";

    /**
     * 已发货
     */
    public static final String STATUS_SHIPPED = "shipped";

    /**
     * 成功
     */
    public static final String STATUS_TRADING_SUCCESS = "trading_success";

    /**
     * 已取消
     */
    public static final String STATUS_CANCELED = "canceled";

    /**
     * 货到付款
     */
    public static final String STATUS_CASH_ON_DELIVERY = "cash_on_delivery";

    /**
     * 第三方支付中
     */
    public static final String STATUS_THIRD_PARTY_PAYING = "third_party_paying";

    /**
     * 退货中
     */
    public static final String STATUS_REQUIRED_REFUND = "required_refund";

    /**
     * 已退货
     */
    public static final String STATUS_REFUNDED = "refunded";

    @ViewInject(R.id.listView)
    PullToRefreshListView listView;

    @ViewInject(R.id.nodata)
    LinearLayout noDataLayout;

    /**
     * The adapter is built with this list object, so a position reported by the adapter indexes
     * the same entries here.
     */
    List<OrderlistBean> orders = new ArrayList<>();
    OrderAdapter orderAdapter;
    /**
     * Page requested by loadOrders, starting at 1; a returning payment sets it back to 1.
     */
    int pageNo = 1;

    /**
     * 订单的状态过滤器
     */
    private String statusFilter = STATUS_ALL;

    int pageCount;
    /**
     * Never changed in this class, so orders always load as normal (non-gift) orders and payScene
     * is always AppEnter.SCENE_ORDER.
     */
    private boolean giftFlag = false;

    View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        getTitleBar().setTitle("全部订单");

        // A missing extra sets statusFilter to null, replacing the STATUS_ALL default, and that
        // null is then sent to loadOrderList.
        statusFilter = getIntent().getStringExtra(STATUS_KEY);
        // Unpaid and shipped get their own title and no filter button. Any other value, null
        // included, keeps the all-orders title and gets the edit image wired to
        // OrderListFilterClickListener.
        if (statusFilter != null && statusFilter.equals(STATUS_UNPAID)) {
            getTitleBar().setTitle("未支付订单");
        } else if (statusFilter != null && statusFilter.equals(STATUS_SHIPPED)) {
            getTitleBar().setTitle("待收货订单");
        } else {
            getTitleBar().setRightImage(R.drawable.top_edit);
            getTitleBar().setRightClickListener(new OrderListFilterClickListener(this));
        }

        // BOTH enables pull-down and pull-up, and both gestures go to OrderListRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new OrderListRefreshListener(this));

        //数据加载
        orderAdapter = new OrderAdapter(this, orders, this);
        listView.setAdapter(orderAdapter);

        loadOrders(true);

        //加载完成。
        footerView = FooterViewFactory.createFooterView(this, getString(R.string.msg_listview_data_end));
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void loadOrders(boolean autoNext) {
        //去除listview 的最后一个子组件
        listView.getRefreshableView().removeFooterView(footerView);

        ApiRequests.loadOrderList(autoNext, giftFlag, statusFilter, pageNo, new OrderListLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //支付返回.
        if (Activity.RESULT_OK == resultCode || resultCode == WXPayEntryActivity.PAY_RESULT_CODE) {
            // Going back to page 1 and clearing the list makes the reload replace the old pages
            // rather than add to them.
            pageNo = 1;
            orders.clear();
            loadOrders(true);
        }
    }

    @Override
    public void onCloseClick(int position) {
        // The position goes to the listener so it can find the order once the user confirms.
        ConfirmDialog.showMessage("是否删除订单", new OrderDeleteConfirmListener(this, position));
    }

    @Override
    public void onPayClick(int position) {
        OrderlistBean bean = orders.get(position);
        AppEnter.payOrderId = NumberUtil.toInt(bean.getPayment_order_id());
        AppEnter.payScene = (!giftFlag ? AppEnter.SCENE_ORDER : AppEnter.SCENE_GIFT);
        WxPayManager.getInstance().pay(bean.getPay_info().getPrepay_id(),
                bean.getPay_info().getMch_id(), bean.getPay_info().getApi_key());
    }

    /**
     * The title button leaves the list for the home screen.
     */
    @Event(R.id.titlebutton)
    private void onTitleButtonClick(View view) {
        Navigator.getInstance().toHome();
    }
}
