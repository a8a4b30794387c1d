/*
 * Runs each time the home list reaches its last item.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.view.PullRefreshBaseListView;

class HomeScrollEndListener implements PullRefreshBaseListView.OnLastItemListener {

    final HomeFragment homeFragment;

    HomeScrollEndListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onLastItem() {
        // Only state 1 schedules the read. Moving to 2 straight away stops repeated end-of-list
        // events from posting it again, until BeesReadCallback sets the state back to 0.
        if (homeFragment.adState == 1) {
            homeFragment.handler.postDelayed(homeFragment.beesReadRunnable,2000l);
            homeFragment.adState = 2;
        }
        // The go-to-top button is shown on every end-of-list event, whatever the ad state.
        homeFragment.gotoTopLayout.setButtonVisibility(View.VISIBLE);
    }
}
