/*
 * Populates the shop info form. It keeps the bean on the activity for later uploads and fills each
 * text field from it. It then turns each shop photo into an O2oEditBean and refreshes the photo
 * adapter.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.logicbean.O2oEditBean;
import com.fenrora.cellar.bean.logicbean.O2oShopinfoBean;

import java.util.List;

class O2oUcInfoShopCallback extends ResponseCallback<O2oShopinfoBean> {
	final O2oUcInfoActivity activity;

	O2oUcInfoShopCallback(O2oUcInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(O2oShopinfoBean o2oShopinfoBean) {
		// Stored first, because O2oUcInfoPickCallback reads shopInfo's id when it uploads a photo.
		this.activity.shopInfo = o2oShopinfoBean;
		this.activity.companyEdit.setText(o2oShopinfoBean.getCompany());
		this.activity.addressEdit.setText(o2oShopinfoBean.getAddress());
		this.activity.contactNameEdit.setText(o2oShopinfoBean.getContact());
		this.activity.phoneEdit.setText(o2oShopinfoBean.getPhone());
		this.activity.settleChannelEdit.setText(o2oShopinfoBean.getSettle_channel());
		this.activity.shopNumberEdit.setText(o2oShopinfoBean.getShop_lucky_number());
		this.activity.tuigEdit.setText(o2oShopinfoBean.getO2o_fee());
		this.activity.unionLuckyNumberEdit.setText(o2oShopinfoBean.getO2o_union_lucky_number());
		this.activity.billLimitEdit.setText(o2oShopinfoBean.getO2o_settle_limit());
		// each photo entry is [upload id, url]
		for (List<Object> arr : o2oShopinfoBean.getShop_photos()) {
			O2oEditBean item = new O2oEditBean();
			// The id arrives as a Double, so it is unboxed and truncated to int before it becomes
			// text: 17.0 becomes "17".
			item.setUploadId(String.valueOf((int) ((double) arr.get(0))));
			item.setUrl(ApiUrls.resolveUrl((String) arr.get(1)));
			// Entries are appended to editBeans, which keeps any entries it already held.
			this.activity.editBeans.add(item);
		}
		this.activity.shopImageAdapter.setEntries(this.activity.editBeans);
		this.activity.shopImageAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onFailure(int code, String message) {
		this.activity.showToast(message);
		return super.onFailure(code, message);

	}
}
