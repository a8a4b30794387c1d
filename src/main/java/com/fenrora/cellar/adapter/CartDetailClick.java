/*
 * Opens goods detail for the cart item at the captured position, passing its psn value read from
 * the list at tap time.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class CartDetailClick implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;

    CartDetailClick(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toGoodsDetail(adapter.items.get(position).getPsn());
    }
}
