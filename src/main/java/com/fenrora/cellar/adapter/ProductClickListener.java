/*
 * Handles a tap on a product list row. It opens the product's detail page when the product has a
 * psn, and otherwise opens the product's url as a link.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.util.StringUtils;

class ProductClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final int position;

    ProductClickListener(ProductListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ProductMaigcBean maigcBean = adapter.products.get(position);
        if (StringUtils.isNotEmpty(maigcBean.getPsn())) {
            Navigator.getInstance().toGoodsDetail(maigcBean.getPsn());
        }else
        {
            Navigator.getInstance().openLink(maigcBean.getUrl());
        }
    }
}
