package com.fenrora.cellar.activity;

import java.util.TimerTask;

class SeckillLoadingTimeoutTask extends TimerTask {
    final SeckillLoadingActivity activity;

    SeckillLoadingTimeoutTask(SeckillLoadingActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.checkStatus();
    }
}
