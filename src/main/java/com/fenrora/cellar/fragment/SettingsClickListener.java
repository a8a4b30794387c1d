/*
 * Click listener in the user center that opens the settings screen through the shared Navigator on
 * every tap.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class SettingsClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    SettingsClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toSetting();
    }
}
