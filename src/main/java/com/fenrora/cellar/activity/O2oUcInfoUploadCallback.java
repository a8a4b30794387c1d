/*
 * Finishes a photo upload. The returned photo URL, resolved through ApiUrls, and the photo id
 * become a new O2oEditBean that is appended to the activity's list. The adapter is then reset and
 * refreshed, and failures toast the server message.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.logicbean.O2oEditBean;
import com.fenrora.cellar.bean.logicbean.O2oPhotoUploadBean;

class O2oUcInfoUploadCallback extends ResponseCallback<O2oPhotoUploadBean> {
	final O2oUcInfoPickCallback owner;

	O2oUcInfoUploadCallback(O2oUcInfoPickCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(O2oPhotoUploadBean o2oPhotoUploadBean) {
		O2oEditBean item = new O2oEditBean();
		item.setUrl(ApiUrls.resolveUrl(o2oPhotoUploadBean.getPhoto_url()));
		// With the upload id set, O2oUcInfoItemClickListener does not reopen the picker for this
		// slot.
		item.setUploadId(String.valueOf(o2oPhotoUploadBean.getPhoto_id()));
		this.owner.activity.editBeans.add(item);
		this.owner.activity.shopImageAdapter.setEntries(this.owner.activity.editBeans);
		this.owner.activity.shopImageAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onFailure(int code, String message) {
		this.owner.activity.showToast(message);
		return super.onFailure(code, message);

	}
}
