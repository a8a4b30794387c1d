/*
 * Recalculates the settlement amount each time the points box is checked or unchecked; the new
 * checked state is not passed on.
 */
package com.fenrora.cellar.activity;

import android.widget.CompoundButton;

class SettlementPointsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettlementActivity activity;

    SettlementPointsCheckListener(SettlementActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.recalculateAmount();
    }
}
