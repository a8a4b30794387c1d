/*
 * Click listener for the sales card's name row: every tap calls Navigator.toO2oUcMaster, whichever
 * view was clicked, with no state read from the fragment.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class SalesRowClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    SalesRowClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The sales card's name row opens the O2O union hub.
     */
    @Override
    public void onClick(View v) {
        Navigator.getInstance().toO2oUcMaster();
    }
}
