/*
 * Loads the shop's QR code result. The resolved QR image URL is stored for the long-press download
 * and shown in brCodeImage, and the wifi URL goes into its edit field.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.logicbean.O2oBarCodeResultBean;

class O2oBrCodeResultCallback extends ResponseCallback<O2oBarCodeResultBean> {
	final O2oBrCodeActivity activity;

	O2oBrCodeResultCallback(O2oBrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(O2oBarCodeResultBean barCodeResult) {
		if (barCodeResult != null) {
			// The URL is resolved before it is stored, so the display and the download use the
			// same address.
			this.activity.brCodeContent = ApiUrls.resolveUrl(barCodeResult.getQrcode_url());
			ImageLoader.getInstance().displayImage(this.activity.brCodeImage, activity.brCodeContent);
			this.activity.wifiUrlEdit.setText(barCodeResult.getWifi_url());
		}
	}

	@Override
	public boolean onFailure(int code, String message) {
		this.activity.showToast(message);
		return super.onFailure(code, message);
	}
}
