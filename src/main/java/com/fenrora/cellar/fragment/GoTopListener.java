package com.fenrora.cellar.fragment;

import android.widget.ListView;

import com.fenrora.cellar.view.GoTopFrameLayout;

class GoTopListener implements GoTopFrameLayout.OnGoTopListener {
    final HomeFragment homeFragment;

    GoTopListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onGoTop() {
        ((ListView) homeFragment.listView.getRefreshableView()).setSelection(0);
    }
}
