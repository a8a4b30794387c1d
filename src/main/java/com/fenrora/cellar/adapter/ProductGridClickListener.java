/*
 * Built with a ProductGridAdapter and a row index; onClick reads the adapter's products list at
 * that index and sends the user on through Navigator.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.util.StringUtils;

/**
 * Click handler for a product cell. The product is read from adapter.products when clicked, not
 * when bound, so it reflects the list as it is at that moment.
 */
class ProductGridClickListener implements View.OnClickListener {
    /**
     * The index must still be valid in adapter.products when the click happens, or get throws.
     */
    final ProductGridAdapter adapter;
    final int position;

    ProductGridClickListener(ProductGridAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        ProductMaigcBean productBean=adapter.products.get(position);
        // A non-empty psn opens the goods detail page; otherwise the product's url is opened as a
        // link.
        if(StringUtils.isNotEmpty(productBean.getPsn()))
            Navigator.getInstance().toGoodsDetail(productBean.getPsn());
        else
            Navigator.getInstance().openLink(productBean.getUrl());
    }
}
