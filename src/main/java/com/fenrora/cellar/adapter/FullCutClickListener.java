/*
 * Opens the product list of a provider's full-cut offer when the banner on that provider's first
 * cart row is tapped. It reads the full-cut id from the stored bean at tap time.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.api.Navigator;

class FullCutClickListener implements View.OnClickListener {
    final BuyCartAdapter adapter;
    final CarlistItemBean bean;

    FullCutClickListener(BuyCartAdapter adapter, CarlistItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toFullGoodsList(String.valueOf(bean.getProvider_full_cut_inspect().getFull_cut_id()),"");
    }
}
