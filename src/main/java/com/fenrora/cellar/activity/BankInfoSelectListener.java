/*
 * On click, opens a dialog that lists the bank names from the R.array.bank resource. The tap is
 * handled by SelectItemListener, which is given this listener and the same array.
 */
package com.fenrora.cellar.activity;

import android.app.AlertDialog;
import android.view.View;

import com.sunnever.app.R;

class BankInfoSelectListener implements View.OnClickListener {
    final BankInfoActivity activity;

    BankInfoSelectListener(BankInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择一个银行");
        final String[] bank = activity.getResources().getStringArray(R.array.bank);
        builder.setItems(bank, new SelectItemListener(this,bank));
        builder.show();
    }
}
