/*
 * Generic page wrapper; T is the row type, so one class serves every paged list.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

/**
 * One page of a list: {"items": [...], "page_count": n}.
 */
public class PageItemBean<T> {
    private List<T> items;
    private int page_count;

    public List<T> getItems() {
        return items;
    }

    public int getPage_count() {
        return page_count;
    }
}
