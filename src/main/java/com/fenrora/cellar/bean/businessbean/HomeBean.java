/*
 * Holds the user-centre summary as read-only data: the profile in UserEntity, two UcTagBean month
 * cards and two totals. It has only getters, so nothing here changes it once filled; a field
 * missing from the reply stays null, or 0 for the number fields.
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * The user centre's summary (home): the user, the gold and channel tags, the ad wallet and the
 * consumed points.
 */
public class HomeBean {
    private UserEntity user;
    private UcTagBean gold;
    private UcTagBean channel;
    /**
     * Wallet amount is kept as text and never parsed here, so its format is whatever the reply
     * carries.
     */
    private String bee_wallet_amount;
    private int total_consume_integral;

    public UserEntity getUser() {
        return user;
    }

    public UcTagBean getGold() {
        return gold;
    }

    public UcTagBean getChannel() {
        return channel;
    }

    public String getBee_wallet_amount() {
        return bee_wallet_amount;
    }

    public int getTotal_consume_integral() {
        return total_consume_integral;
    }

    public static class UserEntity {
        private String nickname;
        private long luck_number;
        private String luck_number_alias;
        private String avatar_url;

        public String getNickname() {
            return nickname;
        }

        public long getLuck_number() {
            return luck_number;
        }

        public String getLuck_number_alias() {
            return luck_number_alias;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }
}
