/*
 * Entry menu for the O2O union: three buttons open the shop profile, the promotional QR code and
 * the statement screens through the shared Navigator instance. It keeps no state of its own.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.o2oucmaster)
public class O2oUcMasterActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("O2O联盟");
    }


    /**
     * xUtils binds these private handlers to the buttons by view id, so the ids must match the
     * layout.
     */
    @Event(R.id.button1)
    private void onShopInfoClick(View view) {
        Navigator.getInstance().toO2oUcInfo();
    }

    @Event(R.id.button2)
    private void onBrCodeClick(View view) {
        Navigator.getInstance().toO2oBrCode();
    }

    @Event(R.id.button3)
    private void onBillClick(View view) {
        Navigator.getInstance().toO2oBill();
    }
}
