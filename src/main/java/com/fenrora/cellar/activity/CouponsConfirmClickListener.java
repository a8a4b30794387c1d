/*
 * A click on the confirm button closes the coupons screen through the activity's
 * finishWithSelection.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class CouponsConfirmClickListener implements View.OnClickListener {
    final CouponsActivity activity;

    CouponsConfirmClickListener(CouponsActivity couponsActivity) {
        this.activity=couponsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithSelection();
    }
}
