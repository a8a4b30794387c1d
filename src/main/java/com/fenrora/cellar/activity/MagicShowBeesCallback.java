/*
 * Sets the ad status icon from the bees campaign state. Only a "running" state shows the view: the
 * read icon if the ad was already clicked, otherwise the running icon with the read report armed.
 * For any other state the view is left as it was. The load-more check is rerun after arming so the
 * armed state can be acted on at once.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BeesBean;
import com.sunnever.app.R;

class MagicShowBeesCallback extends ResponseCallback<BeesBean> {
	final MagicShowActivity activity;

	MagicShowBeesCallback(MagicShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BeesBean bees) {
		if ("running".equals(bees.getState())) {
			this.activity.adStatusView.setVisibility(View.VISIBLE);
			if (bees.isClicked()) {
				this.activity.adStatusView.setImageResource(R.drawable.icon_ad_read);
			} else {
				this.activity.adStatusView.setImageResource(R.drawable.icon_ad_run);
				// adReadState 1 arms MagicShowLoadMoreListener to schedule the delayed report when
				// the list end is reached.
				this.activity.adReadState = 1;
				this.activity.listView.checkLoadMore(this.activity.listView.getRefreshableView());
			}
		}
	}
}
