/*
 * Listens for add-to-cart results on FullGoodsListActivity and rewrites fullMsgText from the
 * returned full-cut state, filling the template that the list callback captured, each time an item
 * is added.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.adapter.ProductListAdapter;
import com.fenrora.cellar.bean.businessbean.AddCartResponBean;

/**
 * Updates the discount hint after a cart add, using the template captured in fullMsgFormat by
 * FullGoodsListCallback.
 */
class FullCutInspectUpdater implements ProductListAdapter.AddToCartListener {

    final FullGoodsListActivity activity;

    FullCutInspectUpdater(FullGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddedToCart(AddCartResponBean.full_cut_inspect_item result) {
        // A null result, or one without full-cut data, leaves the hint text as it was.
        if (result != null && result.getFull_cut_inspect() != null) {
            // At the top tier the hint shows the threshold reached and its discount; below it, the
            // next threshold and the next discount fill the same template.
            if (result.getFull_cut_inspect().isIs_max()) {
                activity.fullMsgText.setText(String.format(activity.fullMsgFormat, result.getFull_cut_inspect().getFull(), result.getFull_cut_inspect().getCut()));
            } else {
                activity.fullMsgText.setText(String.format(activity.fullMsgFormat, result.getFull_cut_inspect().getNext_full(), result.getFull_cut_inspect().getNext_cut()));
            }
        }
    }

}
