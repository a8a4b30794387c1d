/*
 * Selects the coupon at a fixed index in the picker and leaves all the bookkeeping to the
 * adapter's selectCoupon. Deselection, by contrast, updates the adapter state in its own listener.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.OrderNewBean;

class CouponSelectClickListener implements View.OnClickListener {

    final CouponPickerAdapter adapter;
    /**
     * The index is fixed when the listener is built, so it must still match the adapter's coupons
     * list when the click arrives.
     */
    final int index;

    CouponSelectClickListener(CouponPickerAdapter adapter, int index) {

        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        final OrderNewBean.CouponsEntity.CouponsItem coupon = adapter.coupons.get(index);
        adapter.selectCoupon(coupon);
    }

}
