/*
 * Read-only splash settings for one platform; the plan times are text in seconds, so parse them
 * and multiply by 1000 before comparing with System.currentTimeMillis().
 */
package com.fenrora.cellar.bean.logicbean;

/**
 * One platform's splash pictures (apps): the welcome picture, and the plan picture with its
 * start and end times in seconds.
 */
public class WelcomeBean {
    private String platform;
    private String welcome_img;
    private String plan_img;
    private String plan_start_time;
    private String plan_end_time;

    public String getPlatform() {
        return platform;
    }

    public String getWelcome_img() {
        return welcome_img;
    }

    public String getPlan_img() {
        return plan_img;
    }

    public String getPlan_start_time() {
        return plan_start_time;
    }

    public String getPlan_end_time() {
        return plan_end_time;
    }
}
