/*
 * Pairs a gallery-library PhotoInfo for a local image with a url String; the two fields are set
 * independently, so either can be null without the other.
 */
package com.fenrora.cellar.bean.logicbean;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class ReturnImageBean {
    private PhotoInfo localphoto;

    private String url;

    public PhotoInfo getLocalphoto() {
        return localphoto;
    }

    public void setLocalphoto(PhotoInfo localphoto) {
        this.localphoto = localphoto;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
