/*
 * Pull-to-refresh listener for the user center's scroll view: each pull becomes one summary reload
 * on the fragment it was built with.
 */
package com.fenrora.cellar.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserCenterRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final UserCenterFragment fragment;

    UserCenterRefreshListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A pull-down reloads the summary; UserInfoCallback stops the refresh once it is shown.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadUserInfo();
    }
}
