/*
 * Decides what follows order creation on SettlementActivity. It records the payment order id and a
 * payment scene in AppEnter. An unpaid order then starts a WxPayManager payment; any other state
 * goes to the gift-sharing screen or the trading-success screen. Every completed path, and the
 * failure path, ends with finishWithResult().
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.OrderCreateResltBean;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api.WxPayManager;
import com.fenrora.cellar.util.StringUtils;

class OrderCreateCallback extends ResponseCallback<OrderCreateResltBean> {
    final SettlementActivity activity;

    OrderCreateCallback(SettlementActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(OrderCreateResltBean result) {
        AppEnter.payOrderId=result.getPayment_order_id();
        // Bills is checked before gift, so a result flagged as both counts as a lading bill. If
        // getIs_gift_or_bills() is null, the NullPointerException catch falls back to SCENE_ORDER,
        // the same scene used when neither flag is set.
        try {
            if(result.getIs_gift_or_bills().isBills()){
                AppEnter.payScene=AppEnter.SCENE_LADING_BILL;
            }else if(result.getIs_gift_or_bills().isGift()){
                AppEnter.payScene=AppEnter.SCENE_GIFT;
            }else{
                AppEnter.payScene=AppEnter.SCENE_ORDER;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            AppEnter.payScene=AppEnter.SCENE_ORDER;
        }
        if (result.getState().equals("unpaid")) {
            // An unpaid order needs a prepay id, a merchant id and an api key that are all
            // non-empty. If any one is empty, the user is told and the method returns without
            // calling finishWithResult().
            if (!(StringUtils.isNotEmpty(result.getPrepay_id()) && StringUtils.isNotEmpty(result.getMch_id()) && StringUtils.isNotEmpty(result.getApi_key()))) {
                activity.showToast("系统错误,请与管理员联系.");
                return;
            } else {
                WxPayManager.getInstance().pay(result.getPrepay_id(),result.getMch_id(),result.getApi_key());
            }
        } else {
            if(AppEnter.payScene==AppEnter.SCENE_GIFT){
                //礼物分享
                Navigator.getInstance().toGiftOk(result.getShare_url(),String.valueOf(result.getTotal_gift_num()));
            }else {
                Navigator.getInstance().toWxPayEntry("trading_success");
            }
        }
        activity.finishWithResult();
    }

    @Override
    public boolean onFailure(int code, String message) {
        // Only code 407 passes the server message to showMessage. Every failure still finishes the
        // screen before the default handling runs.
        if (code == 407) {
            activity.showMessage(message);
        }
        activity.finishWithResult();
        return super.onFailure(code, message);
    }
}
