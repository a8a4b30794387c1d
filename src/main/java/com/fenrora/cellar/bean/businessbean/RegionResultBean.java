/*
 * Read-only reply naming the region file's url and its version id, both as text.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * Reply to region: {"version_id": "...", "url": "/region/region.txt"}, where the region file lies.
 */
public class RegionResultBean {
    private String version_id;
    private String url;

    public String getVersion_id() {
        return version_id;
    }

    public String getUrl() {
        return url;
    }
}
