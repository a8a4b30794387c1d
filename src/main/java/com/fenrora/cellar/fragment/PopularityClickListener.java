package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class PopularityClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    PopularityClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The popularity count opens the followers list, as the card's name row does.
     */
    @Override
    public void onClick(View v) {
        Navigator.getInstance().toMyPop();
    }
}
