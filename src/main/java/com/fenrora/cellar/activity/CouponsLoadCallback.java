/*
 * Merges coupon list replies into CouponsListActivity. An unused-coupon reply replaces the adapter
 * contents and empties the activity's accumulated list. Any other status tags each coupon with
 * that status and appends it to the accumulated list, so consecutive used and expired replies show
 * together. Either way the empty view follows the resulting count and the refresh state ends.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.MyCouponItemBean;

import java.util.List;

class CouponsLoadCallback extends ResponseCallback<List<MyCouponItemBean>> {
    final CouponsListActivity activity;
    // The status this request was sent for; the activity's status may change before the reply.
    final String status;

    CouponsLoadCallback(CouponsListActivity couponsListActivity) {
        this.activity=couponsListActivity;
        this.status=couponsListActivity.status;
    }

    @Override
    public void onSuccess(List<MyCouponItemBean> list) {
        // The adapter's state comes from the captured status, not the activity's current one.
        this.activity.adapter.setState(this.status);
        if (this.status.equals("unused")) {
            this.activity.adapter.setUnused(true);
            this.activity.adapter.setCoupons(list);
            // Clearing here resets the history list so the next used or expired replies start from
            // nothing.
            this.activity.coupons.clear();
            if (this.activity.adapter.getCount() == 0) {
                this.activity.noDataView.setVisibility(View.VISIBLE);
            } else {
                this.activity.noDataView.setVisibility(View.GONE);
            }
        } else {
            this.activity.adapter.setUnused(false);
            for (MyCouponItemBean item : list) {
                // Items are tagged because the history list mixes statuses, e.g. used and expired
                // coupons.
                item.setStatus(this.status);
            }
            this.activity.coupons.addAll(list);
            this.activity.adapter.setCoupons(this.activity.coupons);
            if (this.activity.coupons.size() == 0) {
                this.activity.noDataView.setVisibility(View.VISIBLE);
            } else {
                this.activity.noDataView.setVisibility(View.GONE);
            }
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.listView.onRefreshComplete();
    }

    @Override
    public boolean onFailure(int code, String message) {
        return super.onFailure(code, message);
    }
}
