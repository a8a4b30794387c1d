/*
 * Action sheet for adding a shop photo: the first button opens the single-image gallery and the
 * second opens the camera. Both deliver the chosen photo to the activity's imageSelectCallback.
 */
package com.fenrora.cellar.activity;

import cn.finalteam.galleryfinal.GalleryFinal;

class O2oUcInfoPhotoChooserListener implements com.baoyz.actionsheet.ActionSheet.ActionSheetListener {
	final O2oUcInfoActivity activity;

	O2oUcInfoPhotoChooserListener(O2oUcInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(com.baoyz.actionsheet.ActionSheet sheet, boolean isCancel) {
	}

	@Override
	public void onOtherButtonClick(com.baoyz.actionsheet.ActionSheet sheet, int index) {
		// Only sheet indexes 0 and 1 start a picker; other indexes, and onDismiss, do
		// nothing.
		switch (index) {
			case 0:
				// Request code 1000 marks the gallery pick and 1001 marks the camera shot; each
				// comes back to the callback as requestCode.
				GalleryFinal.openGallerySingle(1000, this.activity.imageSelectCallback);
				break;
			case 1:
				GalleryFinal.openCamera(1001, this.activity.imageSelectCallback);
		}

	}
}
