/*
 * Click listener for the home fragment's scan icon: each tap asks the shared Navigator to open the
 * QR scanner through toQr.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class ScanClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    ScanClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * The scan icon opens the QR scanner.
     */
    @Override
    public void onClick(View v) {
        Navigator.getInstance().toQr();
    }
}
