/*
 * Response callback that hands a loaded ProductDtlBean straight to CollectionAdapter.addToCart;
 * only onSuccess is overridden here.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.ProductDtlBean;

/**
 * The detail of a favourite, loaded so that its first stock can be added to the cart.
 */
class ProductInfoCallback extends ResponseCallback<ProductDtlBean> {
    final CollectionAdapter adapter;

    ProductInfoCallback(CollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ProductDtlBean product) {
        adapter.addToCart(product);
    }
}
