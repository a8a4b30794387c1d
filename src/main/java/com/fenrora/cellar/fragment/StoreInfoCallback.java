/*
 * Handles the store info response that starts the home page's load chain.
 */
package com.fenrora.cellar.fragment;

import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.logicbean.StoreBean;

class StoreInfoCallback extends ResponseCallback<StoreBean> {
    final HomeFragment homeFragment;

    StoreInfoCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(StoreBean storeBean) {
        // A null body is ignored, which leaves pageId and the page as they were.
        if (storeBean != null) {
            // Kept globally; UserCenterFragment reads it to decide whether to show the gift row.
            AppEnter.currentStore = storeBean;
            homeFragment.getHelper().setLeftImageUrl(ApiUrls.resolveUrl(storeBean.getLogo()));
            // pageId must be set before loadPage and loadBees run, because loadBees reads it from
            // the fragment instead of taking it as an argument.
            homeFragment.pageId= String.valueOf(storeBean.getPage_id());
            homeFragment.loadPage(homeFragment.pageId);
            homeFragment.loadBees();
        }
    }
}
