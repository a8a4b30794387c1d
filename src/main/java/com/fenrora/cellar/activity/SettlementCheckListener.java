package com.fenrora.cellar.activity;

import android.widget.CompoundButton;

class SettlementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettlementActivity activity;

    SettlementCheckListener(SettlementActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.recalculateAmount();
    }
}
