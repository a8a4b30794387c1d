/*
 * Handles the response to the ad-read request made for a MagicShowAdReadRunnable. On success it
 * clears adReadState, which ends the 1-then-2 cycle, and switches the icon to read.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BeesBean;
import com.sunnever.app.R;

class MagicShowBeesResetCallback extends ResponseCallback<BeesBean> {
	final MagicShowAdReadRunnable owner;

	MagicShowBeesResetCallback(MagicShowAdReadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(BeesBean bees) {
		// adReadState 0 stops further scheduling; the indicator shows the read icon.
		this.owner.activity.adReadState = 0;
		this.owner.activity.adStatusView.setImageResource(R.drawable.icon_ad_read);
	}
}
