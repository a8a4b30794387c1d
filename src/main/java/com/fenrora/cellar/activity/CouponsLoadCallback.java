package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.MyCouponItemBean;

import java.util.List;

class CouponsLoadCallback extends ResponseCallback<List<MyCouponItemBean>> {
    final CouponsListActivity activity;

    CouponsLoadCallback(CouponsListActivity couponsListActivity) {
        this.activity=couponsListActivity;
    }

    @Override
    public void onSuccess(List<MyCouponItemBean> list) {
        this.activity.adapter.setStatus(this.activity.status);
        if (this.activity.status.equals("unused")) {
            this.activity.adapter.setUnused(true);
            this.activity.adapter.setItems(list);
            this.activity.coupons.clear();
            if (this.activity.adapter.getCount() == 0) {
                this.activity.noDataView.setVisibility(0);
            } else {
                this.activity.noDataView.setVisibility(8);
            }
        } else {
            this.activity.adapter.setUnused(false);
            this.activity.coupons.addAll(list);
            this.activity.adapter.setItems(this.activity.coupons);
            if (this.activity.coupons.size() == 0) {
                this.activity.noDataView.setVisibility(0);
            } else {
                this.activity.noDataView.setVisibility(8);
            }
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.listView.m();
    }

    @Override
    public boolean onFailure(int i, String str) {
        return super.onFailure(i, str);
    }
}
