/*
 * Writes the region chosen in the picker into the bank area field as province then city with no
 * separator; district is ignored.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.view.RegionPickerDialog;

class BankPickCallback implements RegionPickerDialog.RegionSelectedListener {
    final ShowBankPickerListener parent;

    BankPickCallback(ShowBankPickerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRegionSelected(String province, String city, String district) {
        parent.activity.bankAreaView.setValue(String.format("%s%s", province, city));
    }
}
