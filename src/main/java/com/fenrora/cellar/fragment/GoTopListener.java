/*
 * Answers the go-top layout's callback by moving the home fragment's pull-to-refresh list back to
 * its first item.
 */
package com.fenrora.cellar.fragment;

import com.fenrora.cellar.view.GoTopFrameLayout;

class GoTopListener implements GoTopFrameLayout.OnGoTopListener {
    final HomeFragment homeFragment;

    GoTopListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onGoTop() {
        // getRefreshableView is the list inside the pull-to-refresh wrapper; setSelection jumps
        // there without animating.
        homeFragment.listView.getRefreshableView().setSelection(0);
    }
}
