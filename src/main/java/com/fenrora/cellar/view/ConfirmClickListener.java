package com.fenrora.cellar.view;

import android.view.View;

/**
 * Closes the shared dialog, then runs the confirm callback.
 */
class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog.ConfirmListener callback;

    ConfirmClickListener(ConfirmDialog.ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so a callback that shows another dialog keeps it open.
        ConfirmDialog.dialog.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
