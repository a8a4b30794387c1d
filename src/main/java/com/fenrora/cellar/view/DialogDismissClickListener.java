/*
 * Click handler that closes the GoodsHistoryDialog it was built with, whichever view was clicked.
 */
package com.fenrora.cellar.view;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final GoodsHistoryDialog owner;

    DialogDismissClickListener(GoodsHistoryDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
