/*
 * Timer task whose every run calls checkStatus on the held SeckillLoadingActivity, on the Timer's
 * thread rather than the UI thread.
 */
package com.fenrora.cellar.activity;

import java.util.TimerTask;

class SeckillStatusPollTask extends TimerTask {
    final SeckillLoadingActivity activity;

    SeckillStatusPollTask(SeckillLoadingActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.checkStatus();
    }
}
