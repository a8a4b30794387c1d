/*
 * Forwards the count reported after a cart add from the dialog straight to the detail page's
 * badge, without summing or checking it.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.view.ProductDetailDialog;

class GoodsDetailQuantityListener implements ProductDetailDialog.CartAddedListener {

    final GoodsDetailActivity activity;

    GoodsDetailQuantityListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdded(int count) {
        activity.updateBadge(count);
    }

}
