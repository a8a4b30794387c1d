/*
 * Wraps the cart rows as a list of CarlistItemBean; the list is null until setItems is called.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

public class FullBuyCarResultBean {

    private List<CarlistItemBean> items;

    public List<CarlistItemBean> getItems() {
        return items;
    }

    public void setItems(List<CarlistItemBean> items) {
        this.items = items;
    }
}
