/*
 * Read-only pay reply; result defaults to false, so a reply without it reads as a failure and the
 * three strings then stay null.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * Reply to pay/o2o: {"result": bool, "prepay_id", "mch_id", "api_key"}, the WeChat pay parameters.
 */
public class O2oBean {
    private boolean result;
    private String prepay_id;
    private String mch_id;
    private String api_key;

    public boolean isResult() {
        return result;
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
}
