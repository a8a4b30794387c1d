/*
 * Read-only shop settings; gift_enabled defaults to false and page_id to 0 when the reply omits
 * them.
 */
package com.fenrora.cellar.bean.logicbean;

/**
 * The shop: its logo, home page id, and whether gifts are on.
 */
public class StoreBean {
    private String logo;
    private int page_id;
    private boolean gift_enabled;
    private String gift_logo;

    public String getLogo() {
        return logo;
    }

    public int getPage_id() {
        return page_id;
    }

    public boolean isGift_enabled() {
        return gift_enabled;
    }

    public String getGift_logo() {
        return gift_logo;
    }
}
