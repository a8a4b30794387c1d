/*
 * Runnable for the seckill countdown: each run takes one second off remainSeconds and then redraws
 * the countdown.
 */
package com.fenrora.cellar.activity;

class GoodsDetailCountdownTask implements Runnable {

    final GoodsDetailActivity activity;

    GoodsDetailCountdownTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.remainSeconds--;
        activity.updateSeckillCountdown();
    }

}
