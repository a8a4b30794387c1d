/*
 * Confirm handler for the user center's profile-update dialog: confirming starts a WeChat login
 * whose PlatformInfoCallback later reloads the fragment's summary.
 */
package com.fenrora.cellar.fragment;

import com.fenrora.cellar.api.ShareManager;
import com.fenrora.cellar.view.ConfirmDialog;

/**
 * On confirm, requests platform info. The callback is given this listener rather than the
 * fragment.
 */
class UpdateInfoConfirmListener implements ConfirmDialog.ConfirmListener {
    final UserCenterFragment fragment;

    UpdateInfoConfirmListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // A new callback is made on each confirm, so every confirm starts its own login.
        ShareManager.getInstance().loginWithWeixin(new PlatformInfoCallback(this));
    }
}
