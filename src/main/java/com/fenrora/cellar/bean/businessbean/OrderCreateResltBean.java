/*
 * Result of creating an order: the payment order id and state, the pay parameters, a share link, a
 * gift count and flags for gifts or bills. All fields are read-only; IsGiftOrBillsBean is null
 * when the reply leaves that object out, so its two flags cannot then be read through it.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * Reply to orders/create: {"payment_order_id": n, "state": "unpaid" or "paid", "prepay_id", "mch_id",
 * "api_key", "share_url", "total_gift_num", "is_gift_or_bills": {"gift": bool, "bills": bool}}.
 */
public class OrderCreateResltBean {
    private int payment_order_id;
    private String state;
    private String prepay_id;
    private String mch_id;
    private String api_key;
    private String share_url;
    /**
     * Gift count arrives as text, not an int.
     */
    private String total_gift_num;
    private IsGiftOrBillsBean is_gift_or_bills;

    public int getPayment_order_id() {
        return payment_order_id;
    }

    public String getState() {
        return state;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTotal_gift_num() {
        return total_gift_num;
    }

    public IsGiftOrBillsBean getIs_gift_or_bills() {
        return is_gift_or_bills;
    }

    public static class IsGiftOrBillsBean {
        private boolean gift;
        private boolean bills;

        public boolean isGift() {
            return gift;
        }

        public boolean isBills() {
            return bills;
        }
    }
}
