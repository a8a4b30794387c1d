package com.fenrora.cellar.bean.logicbean;

import cn.finalteam.galleryfinal.b.b_2;

/**
 * Pairs a local photo object with a URL string. Either one can be null if it was never set.
 */
public class ReturnImageBean {
    private b_2 localphoto;

    private String url;

    public b_2 getLocalphoto() {
        return localphoto;
    }

    public void setLocalphoto(b_2 localphoto) {
        this.localphoto = localphoto;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
