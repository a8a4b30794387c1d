/*
 * Reacts to the ad plan loaded for the home page by showing the ad status icon and, for an unread
 * ad, arming the adState value that HomeScrollEndListener watches.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BeesBean;
import com.sunnever.app.R;

class BeesCallback extends ResponseCallback<BeesBean> {
    final HomeFragment homeFragment;

    BeesCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(BeesBean beesBean) {
        // Any state other than running leaves the icon and adState untouched; putting the literal
        // first in equals also copes with a null state.
        if ("running".equals(beesBean.getState())) {
            homeFragment.adStatusView.setVisibility(View.VISIBLE);
            if (beesBean.isClicked()) {
                homeFragment.adStatusView.setImageResource(R.drawable.icon_ad_read);
            } else {
                homeFragment.adStatusView.setImageResource(R.drawable.icon_ad_run);
                // State 1 lets HomeScrollEndListener schedule the read when the list end is
                // reached; the list's end check then runs at once on its current view.
                homeFragment.adState = 1;
                homeFragment.listView.checkLoadMore(homeFragment.listView.getRefreshableView());

            }
        }
    }
}
