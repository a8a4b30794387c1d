/*
 * Wallet details screen that fetches the wallet from the server each time it comes to the
 * foreground and can open the withdrawal screen. The data reaches the views through
 * WalletDetailsCallback, which receives this activity.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.view.TopBottomTextView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.walletdtl)
public class WalletDetailsActivity extends BusinessBaseActivity {

    @ViewInject(R.id.money)
    TextView moneyView;
    @ViewInject(R.id.geting)
    TopBottomTextView gettingView;
    @ViewInject(R.id.paying)
    TopBottomTextView payingView;
    /**
     * Starts empty and is passed as it is to toWalletMoneyFill when the withdraw row is tapped.
     */
    String transferBound = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getTitleBar().setTitle(getString(R.string.tab_text_walletdtl));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the wallet each time the screen
        // returns to the foreground.
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        ApiRequests.loadWallet(new WalletDetailsCallback(this));
    }

    @Event(R.id.rlytgetMoney)
    private void onWithdrawClick(View v) {
        Navigator.getInstance().toWalletMoneyFill(transferBound);
    }
}
