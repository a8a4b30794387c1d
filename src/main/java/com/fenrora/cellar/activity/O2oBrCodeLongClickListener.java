/*
 * A long press on the QR code downloads the image at brCodeContent, which O2oBrCodeResultCallback
 * sets. While brCodeContent is empty, the press does nothing.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api2.HttpClient;
import com.fenrora.cellar.util.StringUtils;

class O2oBrCodeLongClickListener implements View.OnLongClickListener {
	final O2oBrCodeActivity activity;

	O2oBrCodeLongClickListener(O2oBrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		if (StringUtils.isNotEmpty(this.activity.brCodeContent)) {
			HttpClient.download(this.activity.brCodeContent, "/o2oqrcode.jpg", true);
		}

		// Returning false leaves the long press unconsumed.
		return false;
	}
}
