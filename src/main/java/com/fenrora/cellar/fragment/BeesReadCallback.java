package com.fenrora.cellar.fragment;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BeesBean;
import com.sunnever.app.R;

class BeesReadCallback extends ResponseCallback<BeesBean> {
    final PollBeesRunnable pollRunnable;

    BeesReadCallback(PollBeesRunnable pollRunnable) {
        this.pollRunnable = pollRunnable;
    }

    @Override
    public void onSuccess(BeesBean beesBean) {

        // Success returns to idle and shows the read icon. On failure adState stays 2, so no
        // further read is scheduled.
        pollRunnable.homeFragment.adState = 0;
        pollRunnable.homeFragment.adStatusView.setImageResource(R.drawable.icon_ad_read);
    }
}
