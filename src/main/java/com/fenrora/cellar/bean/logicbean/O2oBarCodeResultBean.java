/*
 * Carries two strings, qrcode_url and wifi_url, through plain accessors with no checks; each stays
 * null until its setter is called.
 */
package com.fenrora.cellar.bean.logicbean;

public class O2oBarCodeResultBean {
    private String qrcode_url;
    private String wifi_url;

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public String getWifi_url() {
        return wifi_url;
    }

    public void setWifi_url(String wifi_url) {
        this.wifi_url = wifi_url;
    }
}
