/*
 * Click listener for the bank screen's title-bar save text; it only calls submitBankInfo on the
 * held activity.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class BankInfoSaveClickListener implements View.OnClickListener{
    final BankInfoActivity activity;

    BankInfoSaveClickListener(BankInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitBankInfo();
    }
}
