/*
 * Click listener for the popularity card's name row: every tap calls Navigator.toMyPop, whichever
 * view was clicked, and PopularityClickListener reuses it.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class PopularityRowClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    PopularityRowClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The popularity card's name row opens the followers list.
     */
    @Override
    public void onClick(View v) {
        Navigator.getInstance().toMyPop();
    }
}
