/*
 * Adds only status to OrderNewBean's fields, so one reply carries both the order and the seckill
 * outcome.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * Answer of seckill/add and seckill/check: the order of a won seckill plus its status
 * (-2 open, -1 sold out, 0 queued, 1 to 3 already won).
 */
public class SeckillBean extends OrderNewBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
