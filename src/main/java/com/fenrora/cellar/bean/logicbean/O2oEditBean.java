/*
 * Mutable model of a photo-grid cell, holding an upload id, a url and the picked PhotoInfo from
 * the GalleryFinal library.
 */
package com.fenrora.cellar.bean.logicbean;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * One cell of the store's photo grid. A cell without a url is the "add" cell; an uploaded photo
 * has its upload id and url.
 */
public class O2oEditBean {
    /**
     * Text, though O2oPhotoUploadBean gives photo_id as an int, so it must be converted when
     * copied over.
     */
    private String uploadId;
    private String url;
    private PhotoInfo photoInfo;

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PhotoInfo getPhotoInfo() {
        return photoInfo;
    }
}
