/*
 * Shows the shop's promotional QR code: onCreate sets the title, asks the server for the code
 * through O2oBrCodeResultCallback, then attaches O2oBrCodeLongClickListener to the code image.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 引流二维码
 */
@ContentView(R.layout.activity_o2obrcode)
public class O2oBrCodeActivity extends BusinessBaseActivity {
    @ViewInject(R.id.brcode)
    ImageView brCodeImage;

    @ViewInject(R.id.wifi_url)
    EditText wifiUrlEdit;

    String brCodeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("引流二维码");
        initData();


        // The listener is given this activity, so a long press on the image can reach the
        // activity's views and fields.
        brCodeImage.setOnLongClickListener(new O2oBrCodeLongClickListener(this));

    }

    @Override
    public void initData() {
        super.initData();
        ApiRequests.loadO2oBarCode(new O2oBrCodeResultCallback(this));

    }
}
