/*
 * Click handler that closes the cart screen by finishing the owning CartActivity.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class CartCloseListener implements View.OnClickListener {
    final CartActivity activity;

    CartCloseListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
