/*
 * Read-only result of simple calls; count stays 0 when the reply carries none.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * A plain result: {"state": "...", "count": n}. count is the cart's item count after an add.
 */
public class NormalResultBean {
    private String state;
    private int count;

    public String getState() {
        return state;
    }

    public int getCount() {
        return count;
    }
}
