/*
 * Closes FullCartActivity when the back control is clicked.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class FullCartBackClickListener implements View.OnClickListener {
    final FullCartActivity activity;

    FullCartBackClickListener(FullCartActivity fullCartActivity) {
        this.activity=fullCartActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
