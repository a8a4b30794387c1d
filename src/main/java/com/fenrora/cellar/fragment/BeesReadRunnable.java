/*
 * Runnable that calls ApiRequests.markBeesRead for the fragment's page with a BeesReadCallback
 * built on itself.
 */
package com.fenrora.cellar.fragment;

import com.fenrora.cellar.api.ApiRequests;

class BeesReadRunnable implements Runnable {

    final HomeFragment homeFragment;

    BeesReadRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * pageId is read when this runs, not when it is created, so a page change during the delay
     * changes which page is sent.
     */
    @Override
    public void run() {
        // Runs 2 s after the end of the list is reached in state 1, using the current pageId.
        ApiRequests.markBeesRead(homeFragment.pageId, false, new BeesReadCallback(this));
    }

}
