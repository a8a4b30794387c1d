/*
 * Add-to-cart handler for favourites rows. It reads the product id at the captured position when
 * tapped, turns it into a string and passes it to CollectionAdapter.loadProductForCart.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

/**
 * Adds the favourite at the bound position to the cart: its detail is loaded first, then
 * CollectionAdapter.addToCart takes its first stock.
 */
class CollectionAddCartClick implements View.OnClickListener {
    final CollectionAdapter adapter;
    final int position;

    CollectionAddCartClick(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.loadProductForCart(String.valueOf(adapter.items.get(position).getProduct_id()));
    }
}
