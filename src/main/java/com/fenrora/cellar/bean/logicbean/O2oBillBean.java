/*
 * Holds bill totals as ints plus a list of SettlesBean rows whose values are all Strings, set and
 * read through plain accessors. No code here ties the totals to the rows, so the sums are never
 * computed from settles.
 */
package com.fenrora.cellar.bean.logicbean;

import java.util.List;

public class O2oBillBean {

    private int order_num_sum;
    private int amount_sum;
    private int real_amount;
    /**
     * Spelled as java.util.List but the same type as the imported List used by the accessors.
     */
    private java.util.List<SettlesBean> settles;

    public int getOrder_num_sum() {
        return order_num_sum;
    }

    public void setOrder_num_sum(int order_num_sum) {
        this.order_num_sum = order_num_sum;
    }

    public int getAmount_sum() {
        return amount_sum;
    }

    public void setAmount_sum(int amount_sum) {
        this.amount_sum = amount_sum;
    }

    public int getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(int real_amount) {
        this.real_amount = real_amount;
    }

    public List<SettlesBean> getSettles() {
        return settles;
    }

    public void setSettles(List<SettlesBean> settles) {
        this.settles = settles;
    }

    /**
     * Keeps amount and real_amount as text rather than numbers, so any arithmetic or comparison
     * needs parsing by the caller, which must handle values that are null or not numeric.
     */
    public static class SettlesBean {
        private String date;
        private String amount;
        private String real_amount;
        private String state;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(String real_amount) {
            this.real_amount = real_amount;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
