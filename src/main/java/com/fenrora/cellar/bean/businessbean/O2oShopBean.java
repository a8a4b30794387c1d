/*
 * Read-only model of one O2O store page: a provider record, the page's url and id, and two lists
 * of small nested records for photos and members. Nothing is derived here; each getter returns its
 * field as filled, so the lists are null when the reply omits them and callers must check before
 * iterating.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

/**
 * An O2O store's page (o2o/<code>): its provider, web page, photos and hot members.
 */
public class O2oShopBean {
    private ProviderBean provider;
    private String shop_url;
    private String o2o_page_id;
    private List<ShopPhotosBean> shop_photos;
    private List<HotMembersBean> hot_members;

    public ProviderBean getProvider() {
        return provider;
    }

    public String getShop_url() {
        return shop_url;
    }

    public String getO2o_page_id() {
        return o2o_page_id;
    }

    public List<ShopPhotosBean> getShop_photos() {
        return shop_photos;
    }

    public List<HotMembersBean> getHot_members() {
        return hot_members;
    }

    public static class ProviderBean {
        private int provider_id;
        private String name;
        private String address;
        /**
         * Phone is kept as text, so leading zeros and separators survive.
         */
        private String phone;

        public int getProvider_id() {
            return provider_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class ShopPhotosBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    public static class HotMembersBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
