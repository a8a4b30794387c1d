/*
 * Loads the shop info for the lucky-number screen, keeps it on the activity and copies up to three
 * of its bill lucky numbers into the three edit fields. Failures toast the server message.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.logicbean.O2oShopinfoBean;

class O2oBillSetluckCallback extends ResponseCallback<O2oShopinfoBean> {
	final O2oBillSetluckActivity activity;

	O2oBillSetluckCallback(O2oBillSetluckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(O2oShopinfoBean shopInfo) {
		if (shopInfo != null) {
			this.activity.shopInfo = shopInfo;

			// The index picks the field. With two numbers only luck1Edit and luck2Edit change, and
			// luck3Edit keeps its text. Numbers past the third match no case and are skipped.
			for (int index = 0; index < shopInfo.getO2o_bill_lucky_numbers().size(); ++index) {
				switch (index) {
					case 0:
						this.activity.luck1Edit.setText(shopInfo.getO2o_bill_lucky_numbers().get(0));
						break;
					case 1:
						this.activity.luck2Edit.setText(shopInfo.getO2o_bill_lucky_numbers().get(1));
						break;
					case 2:
						this.activity.luck3Edit.setText(shopInfo.getO2o_bill_lucky_numbers().get(2));
				}
			}
		}
	}

	@Override
	public boolean onFailure(int code, String message) {
		this.activity.showToast(message);
		return super.onFailure(code, message);

	}
}
