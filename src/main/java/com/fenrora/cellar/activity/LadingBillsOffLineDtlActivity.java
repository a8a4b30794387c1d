/*
 * Shows one lading bill for offline use. onCreate reads the LadingBillsBean passed as the "item"
 * intent extra, and initViews puts its flow id into the EditText. The bill must be read before
 * initViews runs, because initViews reads from it.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.LadingBillsBean;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 线下提货券使用界面
 */
@ContentView(R.layout.ladingbillsdtl_offline)
public class LadingBillsOffLineDtlActivity extends BusinessBaseActivity {

    @ViewInject(R.id.flow_id)
    EditText flowIdView;

    private LadingBillsBean bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTopbar();
        getTopBar().setTitle("使用提货券");
        // The extra is expected under the key "item" as a Serializable LadingBillsBean.
        bill = (LadingBillsBean) getIntent().getSerializableExtra("item");
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        flowIdView.setText(bill.getFlow_id());
    }
}
