/*
 * Picker for a return reason or a return carrier, chosen by the isReason extra. The options
 * (valueList) and the current choice (selectStr) also come from extras and go to
 * ReturnReasonAdapter. Row taps go to ReturnReasonItemClickListener, and the tick button goes to
 * ReturnReasonConfirmListener.
 */
package com.fenrora.cellar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.fenrora.cellar.adapter.ReturnReasonAdapter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.sunnever.app.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 退货原因
 */
@ContentView(R.layout.activity_returnreason)
public class ReturnReasonActivity extends BusinessBaseActivity {
    @ViewInject(R.id.listView)
    ListView listView;

    /**
     * Request code for callers that start this screen for a result.
     */
    public static final int REQUEST_CODE = 222;

    public static final String VALUE_LIST_KEY = "valueList";
    public static final String IS_REASON_KEY = "isReason";
    public static final String SELECT_STR_KEY = "selectStr";

    List<List<String>> valueList;
    boolean isReason;
    String selectStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();

        // Set before anything else, so leaving without confirming reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        getTitleBar().setRightImage(R.drawable.icon_tick_white);
        getTitleBar().setRightClickListener(new ReturnReasonConfirmListener(this));

        valueList = (List<List<String>>) getIntent().getSerializableExtra(VALUE_LIST_KEY);
        // Defaults to false, so without the extra the screen acts as the carrier picker.
        isReason = getIntent().getBooleanExtra(IS_REASON_KEY, false);
        selectStr = getIntent().getStringExtra(SELECT_STR_KEY);

        if(isReason)
            getTitleBar().setTitle("退货原因");
        else
            getTitleBar().setTitle("退货物流");

        ReturnReasonAdapter adapter = new ReturnReasonAdapter(this, valueList, selectStr, isReason);
        this.listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReturnReasonItemClickListener(this));
    }
}
