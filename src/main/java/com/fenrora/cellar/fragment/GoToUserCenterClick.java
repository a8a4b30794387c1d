/*
 * Click handler for the home title bar's left button. It switches the hosting MainTabActivity to
 * the user center tab. Under any other activity, or when getActivity() is null, the instanceof
 * check fails and the click does nothing.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.activity.MainTabActivity;
import com.sunnever.app.R;

class GoToUserCenterClick implements View.OnClickListener {

    final HomeFragment homeFragment;

    GoToUserCenterClick(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        if (homeFragment.getActivity() instanceof MainTabActivity) {
            MainTabActivity tabs = (MainTabActivity) homeFragment.getActivity();
            tabs.checkTab(R.id.tab_btn_ucenter);
        }
    }
}
