/*
 * Reacts to cart adapter events for CartActivity. After items are cleared it shows the empty view
 * and updates the app-wide cart count. After data changes it recomputes the displayed total price
 * and points total from the selected items only.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.adapter.CartAdapter;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;

class CartAdapterListener implements CartAdapter.CartListener {
    final CartActivity activity;

    CartAdapterListener(CartActivity cartActivity) {
        this.activity=cartActivity;
    }

    @Override
    public void onCleared() {
        // The empty view is only shown here, never hidden; a later successful load hides it.
        if (this.activity.cartAdapter.getCount() == 0) {
            this.activity.noItemView.setVisibility(View.VISIBLE);
        }
        // AppEnter.cartItemCount is shared state, refreshed from the adapter after every clear.
        AppEnter.cartItemCount = this.activity.cartAdapter.getCount();
    }

    @Override
    public void onDataChanged() {
        Double priceSum = 0d;
        // Hidden first so it stays hidden when no selected item earns points.
        this.activity.integralText.setVisibility(View.GONE);
        int jfSum = 0;
        for (BuyCartItemBean item : this.activity.cartAdapter.getItems()) {
            if (item.isselected()) {
                // Each selected line adds price times quantity, e.g. 12.5 × 2 plus 30 × 1 gives
                // 55.0.
                priceSum = priceSum + (Double.valueOf(item.getPrice()).doubleValue() * item.getQuantity());
                if (item.is_integral()) {
                    jfSum += Integer.valueOf(item.getIntegral()).intValue() * item.getQuantity();
                }
            }
        }
        this.activity.totalPriceText.setPrice(priceSum);
        if (jfSum > 0) {
            this.activity.integralText.setText(String.format("", new Object[] { Integer.valueOf(jfSum)}));
            this.activity.integralText.setVisibility(View.VISIBLE);
        }
    }
}
