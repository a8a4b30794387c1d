/*
 * Tapping a shop photo slot opens the image picker only when that entry has no upload id. Entries
 * filled from the shop info or from a finished upload carry one.
 */
package com.fenrora.cellar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenrora.cellar.util.StringUtils;

class O2oUcInfoItemClickListener implements AdapterView.OnItemClickListener {
	final O2oUcInfoActivity activity;

	O2oUcInfoItemClickListener(O2oUcInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// only an item without an uploaded photo opens the picker
		if (!StringUtils.isNotEmpty(this.activity.editBeans.get(position).getUploadId())) {
			this.activity.showImagePicker();
		}
	}
}
