/*
 * Read-only record of one member in the popularity list, with getters only.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * One member in the user's popularity list (user/moods). join_time is in seconds.
 */
public class MyPopBean {

    private String avatar;
    private String nickname;
    /**
     * Seconds, so multiply by 1000 before using it as a Java millisecond time.
     */
    private long join_time;
    private int moods_number;
    private String bind_info;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public long getJoin_time() {
        return join_time;
    }

    public int getMoods_number() {
        return moods_number;
    }

    public String getBind_info() {
        return bind_info;
    }
}
