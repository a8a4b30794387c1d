/*
 * show defers to ConfirmDialog.showLoginDialog, and onConfirm, when called as a ConfirmDialog
 * listener, sends the user to the login screen through the Navigator.
 */
package com.fenrora.cellar.view;

import android.app.Activity;

import com.fenrora.cellar.api.Navigator;

/**
 * Asks the user to log in; confirming opens the login screen.
 */
public class LoginTipDialog implements ConfirmDialog.ConfirmListener {

    public LoginTipDialog() {
    }

    public LoginTipDialog(Activity activity) {
    }

    public void show() {
        ConfirmDialog.showLoginDialog();
    }

    @Override
    public void onConfirm() {
        Navigator.getInstance().toLogin();
    }
}
