/*
 * Turns a full-cart reply, grouped by provider, into one flat row list for the adapter. Each row
 * wraps a single item and copies its group's provider id, name and full-cut data. First and last
 * flags mark group edges so rows can be drawn as sections. The same rows in the activity's
 * cartItems feed the local full-cut calculation in FullCartAdapterListener.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.bean.businessbean.FullBuyCarResultBean;

class FullCartLoadCallback extends ResponseCallback<FullBuyCarResultBean> {
    final FullCartActivity activity;

    FullCartLoadCallback(FullCartActivity fullCartActivity) {
        this.activity=fullCartActivity;
    }

    @Override
    public void onSuccess(FullBuyCarResultBean fullBuyCarResultBean) {
        // Called first so the refresh indicator stops on every reply, including an empty one.
        this.activity.cartListView.onRefreshComplete();


            int i;
            if (fullBuyCarResultBean != null && fullBuyCarResultBean.getItems() != null && fullBuyCarResultBean.getItems().size() > 0) {
                this.activity.noItemView.setVisibility(View.GONE);
                // cartItems is reused across loads, so it is emptied before rows are added.
                this.activity.cartItems.clear();
                this.activity.selectAll.setChecked(true);
                // Flatten the provider groups into one row per item.
                for (i = 0; i < fullBuyCarResultBean.getItems().size(); i++) {
                    CarlistItemBean group = fullBuyCarResultBean.getItems().get(i);
                    for (int j = 0; j < group.getItems().size(); j++) {
                        BuyCartItemBean item = group.getItems().get(j);
                        CarlistItemBean result = new CarlistItemBean();
                        result.setItem(item);
                        result.setProvider_full_cut_config(group.getProvider_full_cut_config());
                        result.setProvider_full_cut_flag(group.isProvider_full_cut_flag());
                        result.setProvider_full_cut_inspect(group.getProvider_full_cut_inspect());
                        result.setProvider_id(group.getProvider_id());
                        result.setProvider_name(group.getProvider_name());
                        // For a group of three items, the row at index 0 is first and the one at
                        // index 2 is last; a single-item group's row gets both flags, and an empty
                        // group adds no rows.
                        if (j == 0) {
                            result.setFirst(true);
                        }
                        if (j == group.getItems().size() - 1) {
                            result.setLast(true);
                        }
                        this.activity.cartItems.add(result);
                    }
                }
                this.activity.cartAdapter.setItems(this.activity.cartItems);
                this.activity.cartAdapter.notifyDataSetChanged();
                return;
            }

            // A null or item-less reply shows the empty view but leaves the previous rows in the
            // adapter.
            this.activity.noItemView.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onFailure(int code, String message) {
        this.activity.noItemView.setVisibility(View.VISIBLE);
        this.activity.cartListView.onRefreshComplete();
        return super.onFailure(code, message);
    }
}
