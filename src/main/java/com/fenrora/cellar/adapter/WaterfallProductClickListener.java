/*
 * Cell click handler created by WaterfallProductAdapter.bindItemClick with the cell's index; it
 * shares the adapter's products list and, when clicked, picks between the goods detail page and
 * the product's url through Navigator.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.util.StringUtils;

class WaterfallProductClickListener implements View.OnClickListener {

    /**
     * The index is fixed at bind time and must still be in range of adapter.products when the
     * click happens.
     */
    final WaterfallProductAdapter adapter;
    final int position;

    WaterfallProductClickListener(WaterfallProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Looks up the product at click time. A non-empty psn opens the detail page; otherwise the
        // item's url is opened as a link.
        ProductMaigcBean item = adapter.products.get(position);
        if(StringUtils.isNotEmpty(item.getPsn())){
            Navigator.getInstance().toGoodsDetail(item.getPsn());
        }else{
            Navigator.getInstance().openLink(item.getUrl());
        }

    }
}
