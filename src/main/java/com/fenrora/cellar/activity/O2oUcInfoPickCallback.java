/*
 * Receives the photo chosen in the gallery or camera and uploads the first one for the current
 * shop. O2oUcInfoUploadCallback adds the result to the photo list; picker failures are ignored.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;

import java.io.File;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

class O2oUcInfoPickCallback implements GalleryFinal.OnHanlderResultCallback {
	final O2oUcInfoActivity activity;

	O2oUcInfoPickCallback(O2oUcInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHanlderFailure(int requestCode, String message) {
	}

	@Override
	public void onHanlderSuccess(int requestCode, List<PhotoInfo> photos) {
		if (photos != null) {
			// shopInfo must already be set by O2oUcInfoShopCallback, because its id names the shop
			// the upload belongs to.
			ApiRequests.uploadO2oPhoto(String.valueOf(this.activity.shopInfo.getId()), new File(((PhotoInfo) photos.get(0)).getPhotoPath()), new O2oUcInfoUploadCallback(this));
		}

	}
}
