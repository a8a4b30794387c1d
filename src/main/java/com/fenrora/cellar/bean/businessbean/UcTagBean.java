/*
 * One tag's month summary, read-only: an alias, the month number, fee figures split into confirmed
 * and unconfirmed, order and sales totals, popularity, and the month's orders as OrdersEntity
 * rows. Money values are text while counts are ints, so sums or comparisons need parsing first.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

/**
 * One tag's month (home/fees, and the gold/channel cards of home): fees, orders, sales and
 * popularity, with the month's orders.
 */
public class UcTagBean {
    private String alias;
    private int month;
    private String fee;
    private String fee_alias;
    private String fee_confirm;
    private String fee_unconfirm;
    /**
     * Count from the reply, kept apart from orders, so it need not equal orders.size().
     */
    private int orders_count;
    private String sales_amount;
    private int popularity;
    private List<OrdersEntity> orders;

    public String getAlias() {
        return alias;
    }

    public int getMonth() {
        return month;
    }

    public String getFee() {
        return fee;
    }

    public String getFee_alias() {
        return fee_alias;
    }

    public String getFee_confirm() {
        return fee_confirm;
    }

    public String getFee_unconfirm() {
        return fee_unconfirm;
    }

    public int getOrders_count() {
        return orders_count;
    }

    public String getSales_amount() {
        return sales_amount;
    }

    public int getPopularity() {
        return popularity;
    }

    public List<OrdersEntity> getOrders() {
        return orders;
    }

    public static class OrdersEntity {
        private String order_id;
        private String order_amount;
        private String order_state;
        /**
         * This order's own fee as text, next to the tag-level fee above.
         */
        private String fee;
        private String image;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getFee() {
            return fee;
        }

        public String getImage() {
            return image;
        }
    }
}
