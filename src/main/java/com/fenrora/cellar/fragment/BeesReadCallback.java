/*
 * Finishes the home page's ad read cycle once the read request succeeds.
 */
package com.fenrora.cellar.fragment;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BeesBean;
import com.sunnever.app.R;

class BeesReadCallback extends ResponseCallback<BeesBean> {
    final BeesReadRunnable beesReadRunnable;

    BeesReadCallback(BeesReadRunnable beesReadRunnable) {
        this.beesReadRunnable = beesReadRunnable;
    }

    @Override
    public void onSuccess(BeesBean beesBean) {

        // Dropping adState to 0 stops HomeScrollEndListener from scheduling another read, and the
        // icon switches to the read image.
        beesReadRunnable.homeFragment.adState = 0;
        beesReadRunnable.homeFragment.adStatusView.setImageResource(R.drawable.icon_ad_read);
    }
}
