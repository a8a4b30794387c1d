package com.fenrora.cellar.adapter;

import android.view.View;

/**
 * Holds the position but does nothing on click. Setting it still makes the cell clickable.
 */
class ProductClickListener3 implements View.OnClickListener {
    final ProductGridAdapter adapter;
    final int position;

    ProductClickListener3(ProductGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks on grid items are not handled.
    }
}
