/*
 * Click handler that opens a RegionPickerDialog on the bank info screen; BankPickCallback receives
 * the choice and fills the bank area field.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.view.RegionPickerDialog;

class ShowBankPickerListener implements View.OnClickListener {
    final BankInfoActivity activity;

    ShowBankPickerListener(BankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new RegionPickerDialog(activity, new BankPickCallback(this)).show();
    }
}
