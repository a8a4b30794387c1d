/*
 * Read-only; photo_id stays 0 and photo_url null when the reply lacks them.
 */
package com.fenrora.cellar.bean.logicbean;

/**
 * The answer to a photo upload (photos): the new photo's id and url.
 */
public class O2oPhotoUploadBean {
    private int photo_id;
    private String photo_url;

    public int getPhoto_id() {
        return photo_id;
    }

    public String getPhoto_url() {
        return photo_url;
    }
}
