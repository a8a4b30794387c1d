/*
 * Extends ProductBean with one Stocks value, stored and returned as given; it is null until set.
 */
package com.fenrora.cellar.bean;

import com.fenrora.cellar.bean.businessbean.ProductBean;

public class ProductDtlBean extends ProductBean {
    private Stocks stocks;

    public void setStocks(Stocks stocks) {
        this.stocks = stocks;
    }

    public Stocks getStocks() {
        return stocks;
    }
}
