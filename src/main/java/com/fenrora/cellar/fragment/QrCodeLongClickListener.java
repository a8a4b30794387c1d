/*
 * Downloads the fragment's QR code image to a fixed file name on long press, but only after
 * QrCodeLoadCallback has stored a non-empty URL.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.api2.HttpClient;
import com.fenrora.cellar.util.StringUtils;

class QrCodeLongClickListener implements View.OnLongClickListener {
    final UserCenterFragment fragment;

    QrCodeLongClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (StringUtils.isNotEmpty(fragment.qrcodeUrl)) {
            HttpClient.downloadFile(fragment.qrcodeUrl, "/qrcode.jpg", true);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
