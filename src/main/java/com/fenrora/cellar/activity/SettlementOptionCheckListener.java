package com.fenrora.cellar.activity;

import android.widget.CompoundButton;

class SettlementOptionCheckListener implements CompoundButton.OnCheckedChangeListener{
    final SettlementActivity activity;

    SettlementOptionCheckListener(SettlementActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.recalculateAmount();
    }
}
