package com.fenrora.cellar.activity;

import android.view.View;

class BankInfoClickListener implements View.OnClickListener{
    final BankInfoActivity activity;

    BankInfoClickListener(BankInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitBankInfo();
    }
}
