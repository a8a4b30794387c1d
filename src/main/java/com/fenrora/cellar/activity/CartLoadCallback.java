/*
 * Applies the result of a cart load to CartActivity: it fills or empties the adapter, toggles the
 * empty view, and always ends the pull-to-refresh state.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;

import java.util.List;

class CartLoadCallback extends ResponseCallback<List<BuyCartItemBean>> {
    final CartActivity activity;

    CartLoadCallback(CartActivity cartActivity) {
        this.activity=cartActivity;
    }

    @Override
    public void onSuccess(List<BuyCartItemBean> list) {
        // Select-all is rechecked on each successful load; a CompoundButton only calls its change
        // listener when its state actually changes.
        this.activity.selectAll.setChecked(true);
        if (list == null || list.size() <= 0) {
            this.activity.noItemView.setVisibility(View.VISIBLE);
            // A null or empty reply clears the adapter's list in place rather than replacing it.
            this.activity.cartAdapter.getItems().clear();
            this.activity.cartAdapter.notifyDataSetChanged();
        } else {
            this.activity.noItemView.setVisibility(View.GONE);
            this.activity.cartAdapter.setItems(list);
            this.activity.cartAdapter.notifyDataSetChanged();
        }
        this.activity.cartListView.onRefreshComplete();
    }

    @Override
    public boolean onFailure(int code, String message) {
        // On failure the current items stay in the adapter; only the empty view is shown.
        this.activity.noItemView.setVisibility(View.VISIBLE);
        this.activity.cartListView.onRefreshComplete();
        return super.onFailure(code, message);
    }
}
