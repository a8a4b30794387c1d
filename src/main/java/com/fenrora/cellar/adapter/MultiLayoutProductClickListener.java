/*
 * Row click handler created in MultiLayoutProductAdapter.getView with the row index; it shares the
 * adapter's products list and chooses between the detail page and a link when clicked.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.util.StringUtils;

/**
 * Row click: a product with a psn opens its goods detail. Otherwise its url is opened as a link.
 */
class MultiLayoutProductClickListener implements View.OnClickListener {
    /**
     * The position is fixed when the row is bound; rebinding the row creates a new listener.
     */
    final MultiLayoutProductAdapter adapter;
    final int position;

    MultiLayoutProductClickListener(MultiLayoutProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The product is read by position at click time, so the list must still hold that index.
        ProductMaigcBean product = adapter.products.get(position);
        if (StringUtils.isNotEmpty(product.getPsn()))
            Navigator.getInstance().toGoodsDetail(product.getPsn());
        else
            Navigator.getInstance().openLink(product.getUrl());
    }
}
