/*
 * Runnable that the handler runs after the 2000 ms delay; it marks the current product's ad as
 * read, passing the id as a string.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;

class GoodsDetailReadTask implements Runnable {

    final GoodsDetailActivity activity;

    GoodsDetailReadTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiRequests.markBeesRead("" + activity.product.getId(), true, new GoodsDetailReadCallback(this));
    }

}
