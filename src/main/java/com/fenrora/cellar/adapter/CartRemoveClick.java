/*
 * Minus-button handler for cart rows. On tap it reads the bean at the captured position and
 * requests its quantity minus one through CartAdapter.updateQuantity. The shown quantity changes
 * only after that request succeeds.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;

class CartRemoveClick implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;

    CartRemoveClick(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BuyCartItemBean bean = adapter.items.get(position);
        // Quantity never goes below 1 through this button. A press at 1 sends no request.
        if (bean.getQuantity() > 1) {
            adapter.updateQuantity(bean.getId(), bean.getQuantity() - 1, position);
        }
    }
}
