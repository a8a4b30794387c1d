/*
 * Undoes one coupon selection in the coupon picker by editing the adapter's shared state directly.
 * It clears the coupon's flags and drops its id from the selected items. It subtracts its limit
 * value from the running totals, then recomputes which coupons may be picked and redraws the list.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.OrderNewBean;
import com.fenrora.cellar.util.Logger;

class CouponDeselectClickListener implements View.OnClickListener {

    final CouponPickerAdapter adapter;
    final int index;

    CouponDeselectClickListener(CouponPickerAdapter adapter, int index) {

        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        final OrderNewBean.CouponsEntity.CouponsItem coupon = adapter.coupons.get(index);
        coupon.setIsSelect(false);
        coupon.setIsEnable(true);
        adapter.selectedItems.remove(Integer.valueOf(coupon.getId()));
        adapter.selectedAmount -= coupon.getLimit_value();
        // Only a coupon that is not multiple-use releases the single-coupon lock.
        if (!coupon.is_multiple()) {
            adapter.singleLocked = false;
        }
        // Cost-flagged coupons were also counted toward the minimum gross profit sum. For example,
        // deselecting one with limit value 50 lowers both selectedAmount and
        // selectedMinGrossProfit by 50.
        if (coupon.isCost_flag()) {
            adapter.selectedMinGrossProfit -= coupon.getLimit_value();
        }
        adapter.refreshEnableStates();
        adapter.notifyDataSetChanged();
        Logger.logError(String.format("sum_selected_amount:%s,sum_min_gross_profit:%s",adapter.selectedAmount,adapter.selectedMinGrossProfit));
    }

}
