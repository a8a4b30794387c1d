/*
 * Holds a summary of integral records: an alias, a sum_amount, a type, a year and month, and a
 * list of IntegralsBean entries with their amounts and times. All values are plain fields set and
 * read through accessors. Nothing here computes sum_amount from the entries or filters them by
 * year, month or type, so keeping them consistent is up to whoever fills the bean.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

public class ShopIntegralBean {

    private String integral_alias;
    private int sum_amount;
    private String type;

    public String getIntegral_alias() {
        return integral_alias;
    }

    private int year;
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIntegral_alias(String integral_alias) {
        this.integral_alias = integral_alias;
    }

    public int getSum_amount() {
        return sum_amount;
    }

    public void setSum_amount(int sum_amount) {
        this.sum_amount = sum_amount;
    }

    public List<IntegralsBean> getIntegrals() {
        return integrals;
    }

    public void setIntegrals(List<IntegralsBean> integrals) {
        this.integrals = integrals;
    }

    /**
     * Null until setIntegrals is called; the getter returns the stored list itself, so changes
     * through it affect this bean.
     */
    private List<IntegralsBean> integrals;

    /**
     * amount and used_amount are independent ints with no check that used_amount stays within
     * amount. created_at and end_time are ints, so values above 2147483647 cannot be held, unlike
     * saled_at_distance in ProductBean, which is a long.
     */
    public static class IntegralsBean {

        private int id;
        private int amount;
        private int used_amount;
        private String type_cn;
        private int created_at;
        private int end_time;
        private String flow_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getUsed_amount() {
            return used_amount;
        }

        public void setUsed_amount(int used_amount) {
            this.used_amount = used_amount;
        }

        public String getType_cn() {
            return type_cn;
        }

        public void setType_cn(String type_cn) {
            this.type_cn = type_cn;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public void setFlow_id(String flow_id) {
            this.flow_id = flow_id;
        }
    }
}
