/*
 * Close button handler for the lading bill list: it opens the user center, then finishes this
 * activity so it leaves the back stack.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class LadingBillsListCloseClick implements View.OnClickListener {

    final LadingBillsListActivity activity;

    LadingBillsListCloseClick(LadingBillsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toUserCenter();
        activity.finish();
    }
}
