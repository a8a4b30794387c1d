/*
 * Handles a tap on a product row's add-to-cart button. It reads the product at the stored position
 * from the adapter's list and sends one add-to-cart request, whose response is handled by
 * AddCartResponseCallback.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.api.ApiRequests;

class AddCartClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final int position;

    AddCartClickListener(ProductListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ProductMaigcBean body = adapter.products.get(position);
        // Always requests quantity "1" of the product's first stock entry, using that entry's key
        // and id, under the adapter's providerId.
        ApiRequests.addToCart(body.toShortBean().getId() + "", String.valueOf(AppEnter.giftFlag), "1", "",
                body.getStocks().get(0).getKey(), body.getStocks().get(0).getId() + "", "", String.valueOf(adapter.providerId), new AddCartResponseCallback(this));
    }
}
