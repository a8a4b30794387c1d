package com.fenrora.cellar.fragment;

import com.fenrora.cellar.api.ApiRequests;

class PollBeesRunnable implements Runnable {

    final HomeFragment homeFragment;

    PollBeesRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        // Runs 2 s after the end of the list is reached in state 1, using the current pageId.
        ApiRequests.markBeesRead(homeFragment.pageId, false, new BeesReadCallback(PollBeesRunnable.this));
    }

}
