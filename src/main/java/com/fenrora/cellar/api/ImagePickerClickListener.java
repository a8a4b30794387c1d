/*
 * Maps a tap in ImagePicker's chooser to its action: item 0 opens the album picker, item 1 the
 * camera, and any other index does nothing.
 */
package com.fenrora.cellar.api;

import android.content.DialogInterface;

class ImagePickerClickListener implements DialogInterface.OnClickListener {
	
	ImagePicker owner;
	
	ImagePickerClickListener(ImagePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                owner.pickFromAlbum();
                break;

            case 1:
                owner.capturePhoto();
                break;

            default:
                break;
        }
    }
}
