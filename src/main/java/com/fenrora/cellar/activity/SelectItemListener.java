/*
 * Dialog item handler that copies the tapped entry into the bank name field; which indexes items
 * directly, so the array must match the dialog's list order.
 */
package com.fenrora.cellar.activity;

import android.content.DialogInterface;

class SelectItemListener implements DialogInterface.OnClickListener {
    final BankInfoSelectListener owner;
    final String[] items;

    SelectItemListener(BankInfoSelectListener owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.bankNameView.setValue(items[which]);
    }
}
