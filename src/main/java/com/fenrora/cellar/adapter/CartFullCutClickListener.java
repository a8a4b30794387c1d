/*
 * Opens the goods list for a provider's full-cut promotion when the full-cut message area in a
 * cart footer is tapped. It passes the promotion's full-cut id as a string and an empty string.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.api.Navigator;

class CartFullCutClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    final CarlistItemBean bean;

    CartFullCutClickListener(CartListAdapter adapter, CarlistItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // getProvider_full_cut_inspect() must be non-null here. getView attaches this listener
        // only to rows whose full-cut flag is set.
        Navigator.getInstance().toFullGoodsList(String.valueOf(bean.getProvider_full_cut_inspect().getFull_cut_id()), "");
    }
}
