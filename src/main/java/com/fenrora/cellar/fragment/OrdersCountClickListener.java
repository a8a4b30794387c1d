package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class OrdersCountClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;
    final String tag;

    OrdersCountClickListener(UserCenterFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    /**
     * Opens the month's fees and orders of the tapped card's tag.
     */
    @Override
    public void onClick(View v) {
        Navigator.getInstance().toJf(tag);
    }
}
