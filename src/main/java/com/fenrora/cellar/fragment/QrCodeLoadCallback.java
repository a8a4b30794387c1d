/*
 * Shows the user's QR code image once a request for its path succeeds. A non-empty path makes the
 * fragment's QR backdrop visible and half-transparent, stores the resolved URL on the fragment,
 * loads the image and attaches a click listener. An empty path only raises a toast.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.util.StringUtils;

class QrCodeLoadCallback extends ResponseCallback<String> {
    final UserCenterFragment fragment;

    QrCodeLoadCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String imagePath) {
        if (StringUtils.isNotEmpty(imagePath)) {
            fragment.qrcodeBg.getBackground().setAlpha(150);
            fragment.qrcodeBg.setVisibility(View.VISIBLE);
            // The resolved URL is kept on the fragment because QrCodeLongClickListener reads it
            // from there before downloading.
            fragment.qrcodeUrl = ApiUrls.resolveUrl(imagePath);
            ImageLoader.getInstance().displayFallback(
                    fragment.qrcodeView, fragment.qrcodeUrl
            );
            fragment.qrcodeView.setOnClickListener(new QrCodeClickListener(this));
        } else {
            fragment.showToast("对不起,你的账号没有二维码图片");
        }
    }
}
