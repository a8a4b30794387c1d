/*
 * Plus-button handler for cart rows. On tap it reads the bean at the captured position and
 * requests its quantity plus one through CartAdapter.updateQuantity. The bean changes only if that
 * request succeeds.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;

class CartAddClick implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;

    CartAddClick(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BuyCartItemBean bean = adapter.items.get(position);
        // Caps quantity at 100. A press at 100 sends no request.
        if (bean.getQuantity() < 100) {
            adapter.updateQuantity(bean.getId(), bean.getQuantity() + 1, position);
        }
    }
}
