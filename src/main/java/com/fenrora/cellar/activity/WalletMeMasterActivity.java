/*
 * Wallet menu screen whose two rows only navigate: recharge opens bank info and the points row
 * opens wallet details. It loads no data itself.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.mywalletact)
public class WalletMeMasterActivity extends BusinessBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getTitleBar().setTitle("我的钱包");
    }

    @Event(R.id.rlytRecharge)
    private void onRechargeClick(View v) {
        Navigator.getInstance().toBankInfo();
    }

    @Event(R.id.rlytSimplePoints)
    private void onPointsClick(View v) {
        Navigator.getInstance().toWalletDetails();
    }
}
