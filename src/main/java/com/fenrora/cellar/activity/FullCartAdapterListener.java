/*
 * Keeps the full cart's totals in step with the adapter. Cart changes recompute the selected
 * items' price and points, then subtract the full-cut discount. That discount comes from the
 * server result when present, or else is derived per provider from the activity's flattened
 * cartItems. The savings line and total are then updated. Item deletion updates the empty view and
 * shared cart count, then reloads the cart.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.adapter.BuyCartAdapter;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.bean.businessbean.CartQtyResultBean;

import java.util.Iterator;

class FullCartAdapterListener implements BuyCartAdapter.BuyCartCallback {
    final FullCartActivity activity;

    FullCartAdapterListener(FullCartActivity fullCartActivity) {
        this.activity=fullCartActivity;
    }

    @Override
    public void onCartChanged(CartQtyResultBean cartQtyResultBean) {
        Double priceSum = 0d;
        this.activity.jfPriceText.setVisibility(View.GONE);
        int jfSum = 0;
        for (CarlistItemBean carlistItemBean : this.activity.cartAdapter.getItems()) {
            if (carlistItemBean.getItem().isselected()) {
                // Price times quantity of each selected row, e.g. 80 × 2 plus 40 × 1 gives 200.
                priceSum = priceSum + (Double.valueOf(carlistItemBean.getItem().getPrice()).doubleValue() * carlistItemBean.getItem().getQuantity());
                if (carlistItemBean.getItem().is_integral()) {
                    jfSum += Integer.valueOf(carlistItemBean.getItem().getIntegral()).intValue() * carlistItemBean.getItem().getQuantity();
                }
            }
        }
        // Without a server result, each provider's full-cut discount is counted once, for providers
        // with a selected item.
        int priceCut = 0;
        Iterator it;
        CarlistItemBean row;
        if (cartQtyResultBean != null) {
            // With a server result, every inspected entry's cut is added, with a missing inspect
            // counting as 0.
            for (CartQtyResultBean.FullCutInspectBeanItem fullCutInspectBeanItem : cartQtyResultBean.getFull_cut_inspect()) {
                priceCut += fullCutInspectBeanItem.getFull_cut_inspect() == null ? 0 : fullCutInspectBeanItem.getFull_cut_inspect().getCut();
            }
        } else if (this.activity.cartItems != null) {
            // providerCuts is rebuilt on each pass and records which providers have already been
            // counted.
            this.activity.providerCuts.clear();
            it = this.activity.cartItems.iterator();
            while (it.hasNext()) {
                row = (CarlistItemBean) it.next();
                // Counts a row only if it is selected, its provider is not yet in providerCuts and
                // it carries an inspect. Example: two selected rows from provider A with cut 10
                // and one from B with cut 5 give 15, not 25.
                if (row.getItem().isselected() && !(this.activity.providerCuts.containsKey(row.getProvider_id()) || row.getProvider_full_cut_inspect() == null)) {
                    priceCut += row.getProvider_full_cut_inspect() == null ? 0 : row.getProvider_full_cut_inspect().getCut();
                    this.activity.providerCuts.put(row.getProvider_id(), Integer.valueOf(row.getProvider_full_cut_inspect().getCut()));
                }
            }
        }
        if (priceCut > 0) {
            this.activity.fullCutValueText.setVisibility(View.VISIBLE);
            // The savings message receives the summed cut through its %s placeholder.
            this.activity.fullCutValueText.setText(String.format("\u606d\u559c\u60a8\u5df2\u7701\u4e0b\uffe5%s", new Object[]{priceCut}));
        } else {
            this.activity.fullCutValueText.setVisibility(View.GONE);
        }
        // Continuing the examples, 200 minus 15 shows a total of 185.
        this.activity.totalPriceText.setPrice(priceSum - priceCut);
        if (jfSum > 0) {
            this.activity.jfPriceText.setText(String.format("", new Object[]{Integer.valueOf(jfSum)}));
            this.activity.jfPriceText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemDeleted() {
        if (this.activity.cartAdapter.getCount() == 0) {
            this.activity.noItemView.setVisibility(View.VISIBLE);
        }
        AppEnter.cartItemCount = this.activity.cartAdapter.getCount();
        // Reloading rebuilds the provider grouping and discounts from the server.
        this.activity.loadData();
    }
}
