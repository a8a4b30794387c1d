/*
 * Handles the widget list for the home page. It ends the pull-to-refresh indicator, then builds
 * views through MagicPageBuilder, which hands them to MagicLayoutCallback.
 */
package com.fenrora.cellar.fragment;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.WigetslistBean;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.view.magic.MagicPageBuilder;
import com.sunnever.app.R;

class WidgetsCallback extends ResponseCallback<WigetslistBean> {

    final HomeFragment homeFragment;

    WidgetsCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(WigetslistBean widgetsList) {
        // Refresh completes before the body is checked, so the indicator stops in both branches.
        homeFragment.listView.onRefreshComplete();
        // A missing list or missing widgets shows an error toast and leaves the current adapter in
        // place.
        if (widgetsList == null || widgetsList.getWidgets() == null) {
            ToastUtils.show(homeFragment.getString(R.string.msg_error_magiclayout));
        } else {
            new MagicPageBuilder(homeFragment.getContext(), widgetsList, null,false).load(new MagicLayoutCallback(this));
        }
    }

    @Override
    public boolean onFailure(int errorCode, String errorMessage) {
        // A failed request also ends the refresh, then leaves the return value to the base class.
        homeFragment.listView.onRefreshComplete();
        return super.onFailure(errorCode, errorMessage);
    }
}
