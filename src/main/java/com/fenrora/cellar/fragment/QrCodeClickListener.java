/*
 * Closes the enlarged QR code overlay by reaching the fragment through the QrCodeLoadCallback it
 * was built with and hiding that fragment's qrcodeBg view.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

class QrCodeClickListener implements View.OnClickListener {
    final QrCodeLoadCallback callback;

    QrCodeClickListener(QrCodeLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * A tap on the enlarged QR code hides the overlay again.
     */
    @Override
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the overlay stops taking layout space as well.
        callback.fragment.qrcodeBg.setVisibility(View.GONE);
    }
}
