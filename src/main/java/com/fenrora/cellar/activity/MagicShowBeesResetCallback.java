package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BeesBean;
import com.sunnever.app.R;

class MagicShowBeesResetCallback extends ResponseCallback<BeesBean> {
	final MagicShowRunnable owner;

	MagicShowBeesResetCallback(MagicShowRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(BeesBean bees) {
		// pageIndex 0 stops further scheduling; the indicator shows the read icon.
		this.owner.activity.pageIndex = 0;
		this.owner.activity.adStatusView.setImageResource(R.drawable.icon_ad_read);
	}
}
