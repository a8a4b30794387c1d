/*
 * Fills JfActivity from the monthly points response. It replaces the adapter's orders and sets the
 * month title, fee figures, confirmed and unconfirmed amounts, order count and the title bar
 * alias.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.UcTagBean;

class JfTagCallback extends ResponseCallback<UcTagBean> {

    final JfActivity activity;

    JfTagCallback(JfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UcTagBean bean) {
        // The month's orders replace the list, then the list is told to redraw.
        activity.feeAdapter.setOrders(bean.getOrders());
        activity.feeAdapter.notifyDataSetChanged();
        // The month from the response goes into the title template as it is.
        activity.monthTitleText.setText(String.format("%s月积分", bean.getMonth()));
        activity.feeText.setText(bean.getFee());
        activity.monthText.setText(bean.getFee());
        activity.feeConfirmView.setTopText(bean.getFee_confirm());
        activity.feeUnconfirmView.setTopText(bean.getFee_unconfirm());
        // The order count is turned into its decimal string before display.
        activity.ordersCountView.setTopText(String.valueOf(bean.getOrders_count()));
        activity.getTitleBar().setTitle(bean.getAlias());
    }
}
