/*
 * Shows the wallet figures on WalletDetailsActivity once they load and keeps the bank transfer
 * bound on the activity.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.bean.businessbean.WalletBean;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.api.CurrencyFormats;
import com.fenrora.cellar.util.NumberUtil;

class WalletDetailsCallback extends ResponseCallback<WalletBean> {
    final WalletDetailsActivity activity;

    WalletDetailsCallback(WalletDetailsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(WalletBean wallet) {
        activity.transferBound = wallet.getBank_transfer_bound();
        // The balance, the frozen amount and the pay-frozen amount each go through
        // NumberUtil.toDisplayAmount and then the shared currency format. The balance fills
        // moneyView, and the other two fill the top text of gettingView and payingView.
        activity.moneyView.setText(CurrencyFormats.getCurrencyFormat().format(NumberUtil.toDisplayAmount(wallet.getAmount())));
        activity.gettingView.setTopText(CurrencyFormats.getCurrencyFormat().format(NumberUtil.toDisplayAmount(wallet.getFrozen_amount())));
        activity.payingView.setTopText(CurrencyFormats.getCurrencyFormat().format(NumberUtil.toDisplayAmount(wallet.getPay_frozen_amount())));
    }
}
