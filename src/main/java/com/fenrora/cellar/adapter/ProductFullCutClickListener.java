/*
 * Opens the full-cut goods list for the adapter's product, read at click time. When
 * getFull_cut_inspect is null nothing happens, and the id is passed as a string.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class ProductFullCutClickListener implements View.OnClickListener {


    final ProductDetailAdapter adapter;


    ProductFullCutClickListener(ProductDetailAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {

        if (adapter.product.getFull_cut_inspect() != null) {
            Navigator.getInstance().toFullGoodsList(String.valueOf(adapter.product.getFull_cut_inspect().getFull_cut_id()), "");
        }
    }
}
