/*
 * Runnable that asks the detail activity to refresh its seckill state each time it runs.
 */
package com.fenrora.cellar.activity;

class GoodsDetailRefreshTask implements Runnable {

    final GoodsDetailActivity activity;

    GoodsDetailRefreshTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshSeckill();
    }
}
