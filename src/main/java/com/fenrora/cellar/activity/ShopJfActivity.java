/*
 * Points query screen for one month. It requests that month's integral entries page by page into a
 * ShopIntegralAdapter list and offers a filter through the title bar icon. initSettings sets
 * currentYear and currentMonth to today before loadData sends them, so the call order in onCreate
 * matters.
 */
package com.fenrora.cellar.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrora.cellar.adapter.ShopIntegralAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.view.NormalListView;
import com.fenrora.cellar.view.TopBottomTextView;
import com.fenrora.cellar.view.YearMonthDatePickerDialog;
import com.sunnever.app.R;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.monthshopjf)
public class ShopJfActivity extends BusinessBaseActivity {
    public static String GOLD_TYPE = "gold";
    public static String CHANNEL_TYPE = "channel";

    /**
     * Page number sent with each request; it starts at 1.
     */
    private int page = 1;
    //请求时间
    int currentYear, currentMonth;
    ShopIntegralAdapter adapter;

    @ViewInject(R.id.monthjf)
    TextView monthJfView;//月度积分值
    @ViewInject(R.id.fee)
    TextView feeView;//消费金额
    @ViewInject(R.id.fee_confirm)
    TopBottomTextView feeConfirmView;//确认金额
    @ViewInject(R.id.fee_unconfirm)
    TopBottomTextView feeUnconfirmView;//未确认金额
    @ViewInject(R.id.orders_count)
    TopBottomTextView ordersCountView;//订单数
    @ViewInject(R.id.monthtitle)
    TextView monthTitleView;//当前月份，默认当前月

    @ViewInject(R.id.listview)
    NormalListView listView;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        type = getExtraString("type");
        initSettings();
        loadData();
    }

    @Override
    public void initSettings() {
        super.initSettings();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        currentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 value sent to the server.
        // For example, a raw 3 becomes 4.
        currentMonth = c.get(Calendar.MONTH)+1;

        getTitleBar().setTitle("积分查询");//设置标题
        getTitleBar().setRightImage(R.drawable.icon_advsel);//设置右侧图标
        // Taps on the right-hand icon are handled by ShopJfFilterClickListener, which receives
        // this activity.
        getTitleBar().setRightClickListener(new ShopJfFilterClickListener(this));

        adapter = new ShopIntegralAdapter(this);
        listView.setAdapter(adapter);


    }

    @Override
    public void loadData() {
        super.loadData();

        // Sends the year, month and page as strings with a page size of "10" under the fixed kind
        // "entry". Results go to ShopIntegralCallback.
        ApiRequests.loadShopIntegral("entry",
                String.valueOf(currentYear),
                String.valueOf(currentMonth),
                String.valueOf(page),
                "10",
                new ShopIntegralCallback(this)
        );
    }


    @Event(R.id.querybtn)
    private void onQueryClick(View view) {
        // The query button opens the wallet details screen through Navigator.
        Navigator.getInstance().toWalletDetails();
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new ShopJfDateSetListener(this);


    YearMonthDatePickerDialog pickerDialog;

}
