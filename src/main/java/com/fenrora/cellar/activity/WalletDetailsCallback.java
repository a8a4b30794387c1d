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
    public void onSuccess(WalletBean paramsT) {
        activity.type = paramsT.getBank_transfer_bound();
        activity.moneyView.setText(CurrencyFormats.getCurrencyFormat().format(NumberUtil.toDisplayAmount(paramsT.getAmount())));
        activity.gettingView.setTopText(CurrencyFormats.getCurrencyFormat().format(NumberUtil.toDisplayAmount(paramsT.getFrozen_amount())));
        activity.payingView.setTopText(CurrencyFormats.getCurrencyFormat().format(NumberUtil.toDisplayAmount(paramsT.getPay_frozen_amount())));
    }
}
