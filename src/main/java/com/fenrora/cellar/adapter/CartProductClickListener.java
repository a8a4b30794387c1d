package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.api.Navigator;

class CartProductClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    final BuyCartItemBean bean;

    CartProductClickListener(CartListAdapter adapter, BuyCartItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Navigates by psn. The bean is captured when the row is bound, not looked up at click
        // time.
        Navigator.getInstance().toGoodsDetail(bean.getPsn());
    }
}
