/*
 * Shared cancel handler: every tap dismisses ConfirmDialog's static dialog, whatever view was
 * clicked.
 */
package com.fenrora.cellar.view;

import android.view.View;

/**
 * Closes the shared dialog without running any callback; used by the cancel and close buttons.
 */
class CancelClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ConfirmDialog.dialog.dismiss();
    }
}
