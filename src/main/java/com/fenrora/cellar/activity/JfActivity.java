/*
 * Shows figures for one year and month, defaulting to the current month, with rows listed through
 * an order-list adapter. onCreate reads the type parameter before initView and loadData, and every
 * load sends queryType, type, year and month. Choosing a month in the date dialog updates year and
 * month and reloads.
 */
package com.fenrora.cellar.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenrora.cellar.adapter.OrderListAdapter;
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

@ContentView(R.layout.monthjf)
public class JfActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        type = getParam("type");
        initView();
        loadData();
    }

    /**
     * Sent unchanged with every load.
     */
    private int queryType = 1;

    public static String TYPE_GOLD = "gold";

    private String type;

    public static String TYPE_CHANNEL = "channel";

    /**
     * Aliases: TYPE_SALES is "gold" and TYPE_POPULARITY is "channel", copied when the class
     * initializes.
     */
    public static String TYPE_SALES = TYPE_GOLD;

    public static String TYPE_POPULARITY = TYPE_CHANNEL;

    int year;

    int month;

    @Override
    public void initView() {
        super.initView();
        long time = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to send 1 to 12; for example, March reads as 2
        // and is sent as 3.
        month = calendar.get(Calendar.MONTH) + 1;

        getTitleBar().setTitle("积分查询");
        getTitleBar().setRightImage(R.drawable.icon_advsel);
        getTitleBar().setRightClickListener(new JfDialogClickListener(this));

        feeAdapter = new OrderListAdapter(this);
        listView.setAdapter(feeAdapter);
    }

    OrderListAdapter feeAdapter;

    @Override
    public void loadData() {
        super.loadData();
        ApiRequests.loadUcTag(queryType, type, year, month, new JfTagCallback(this));
    }

    @ViewInject(R.id.monthjf)
    TextView monthText;

    @ViewInject(R.id.fee)
    TextView feeText;

    @ViewInject(R.id.fee_confirm)
    TopBottomTextView feeConfirmView;

    @ViewInject(R.id.fee_unconfirm)
    TopBottomTextView feeUnconfirmView;

    @ViewInject(R.id.orders_count)
    TopBottomTextView ordersCountView;

    @ViewInject(R.id.monthtitle)
    TextView monthTitleText;

    @ViewInject(R.id.listview)
    NormalListView listView;

    @Event(R.id.monthfeehelp)
    private void onHelpClick(View view){
        Navigator.getInstance().toWalletDetails();
    }

    YearMonthDatePickerDialog monthPicker;

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth+1;
            // DatePicker months are also 0-based, hence the +1. The day is ignored, and each pick
            // reloads the chosen month.
            loadData();
        }
    };
}
