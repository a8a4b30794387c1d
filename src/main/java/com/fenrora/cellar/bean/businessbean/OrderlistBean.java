/*
 * One order row as the order list shows it: cover, time, amount, item count, state code and text,
 * shipping data and payment link. pay_info reuses OrderDetailBean.PayInfoEntity, so the list row
 * and the order detail share one pay-info shape, and a change to that class changes both.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * One row of the order list (orders?gift_flag=..&status=..&page=..). order_time is in seconds.
 */
public class OrderlistBean {
    private String flow_id;
    private String order_cover;
    private long order_time;
    private String amount;
    private int item_count;
    private String state;
    private String state_text;
    private String express_code;
    private String express_company;
    private String ship_code;
    /**
     * Text here, while OrderCreateResltBean holds payment_order_id as an int, so moving it between
     * the two needs a conversion.
     */
    private String payment_order_id;
    private OrderDetailBean.PayInfoEntity pay_info;

    public String getFlow_id() {
        return flow_id;
    }

    public String getOrder_cover() {
        return order_cover;
    }

    public long getOrder_time() {
        return order_time;
    }

    public String getAmount() {
        return amount;
    }

    public int getItem_count() {
        return item_count;
    }

    public String getState() {
        return state;
    }

    public String getState_text() {
        return state_text;
    }

    public String getExpress_code() {
        return express_code;
    }

    public String getExpress_company() {
        return express_company;
    }

    public String getShip_code() {
        return ship_code;
    }

    public String getPayment_order_id() {
        return payment_order_id;
    }

    public OrderDetailBean.PayInfoEntity getPay_info() {
        return pay_info;
    }
}
