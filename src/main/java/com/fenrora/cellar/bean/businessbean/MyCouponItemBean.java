/*
 * Describes one coupon for the coupon screens; every field but status is read-only here.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * One of the user's coupons: {"id": n, "amount": "50", "remark", "valid_date", "source", "gift_link",
 * "gift_img"}. status is the list it was loaded from (unused, used or expired).
 */
public class MyCouponItemBean {
    private int id;
    private String amount;
    private String remark;
    private String valid_date;
    private String source;
    private String gift_link;
    private String gift_img;
    private String status;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getSource() {
        return source;
    }

    public String getGift_link() {
        return gift_link;
    }

    public String getGift_img() {
        return gift_img;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only setter in the class; status is not in the item's own JSON, so it stays null until the
     * loader stamps each item with the list it came from.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
