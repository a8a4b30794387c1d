/*
 * Click listener that CartListAdapter.bindClick attaches to a view; its onClick does nothing.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

class CartEmptyClickListener implements View.OnClickListener {
    final CartListAdapter adapter;

    CartEmptyClickListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
