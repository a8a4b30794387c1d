/*
 * Holds one product's data as mutable private fields behind getters and setters. Static nested
 * holders cover the full_cut settings (fullcutconfigBean, FullCutinSpect), return details
 * (ReturnedInfoEntity) and a stock view of tags, entries and their values (Stocks). No method
 * computes or validates anything: each getter returns what its setter last stored, and a field
 * never set keeps its Java default of false, 0, 0L or null, so callers must expect null strings
 * and lists. Prices, rebate and fee are strings, left for callers to parse or format.
 * ProductMaigcBean extends this class and reads name, photo, prices, rebate and psn through these
 * getters to build a shorter item.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

/**
 * Fields sit between accessors in no set order. Each is private and touched only by its own getter
 * and setter, so moving a declaration changes nothing.
 */
public class ProductBean {
    private String customer_service_online_code; //客服id
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Read through getComment by ProductMaigcBean.toString, the only inherited value that string
     * includes.
     */
    private String comment;
    /**
     * Readable through two getters, is_buy_authorized() and isIs_buy_authorized(), which return
     * this same field; setIs_buy_authorized is its only writer. Nothing ties it to
     * buy_authorized_list.
     */
    private boolean is_buy_authorized;

    public boolean is_buy_authorized() {
        return is_buy_authorized;
    }

    private boolean saled_at_flag;
    /**
     * A long, unlike the other numeric fields, so it can hold values beyond the int limit of
     * 2147483647; no code here relates it to saled_at_flag.
     */
    private long saled_at_distance;
    private int provider_id;
    private String full_cut_content;
    /**
     * Each entry is a pair of int values full and cut; the list is null until set, and nothing
     * sorts or checks it.
     */
    private List<ProductBean.fullcutconfigBean> full_cut_config;
    /**
     * Set separately from full_cut_config, full_cut_flag and full_cut_content. No code in this
     * class derives one from another, so whoever fills the bean must keep them consistent.
     */
    private FullCutinSpect full_cut_inspect;
    /**
     * Both this and the phone string start null; nothing checks their format.
     */
    private String customer_service_online_url;
    private String customer_service_phone;
    /**
     * Defaults to 0; this class never compares it with stocks_left or cart_quantity.
     */
    private int buy_limit;
    private boolean full_cut_flag;
    private String desc; //描述
    private String distance_time;
    private int type_id;//商品分类
    private String share_url;//分享链接

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Stored without a range check; 0, the default, and negative values are kept as given.
     */
    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    private String photo;

    public void setCustomer_service_online_url(String customer_service_online_url) {
        this.customer_service_online_url = customer_service_online_url;
    }

    public void setCustomer_service_phone(String customer_service_phone) {
        this.customer_service_phone = customer_service_phone;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDistance_time(String distance_time) {
        this.distance_time = distance_time;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGift_available(boolean gift_available) {
        this.gift_available = gift_available;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setSeckill_flag(boolean seckill_flag) {
        this.seckill_flag = seckill_flag;
    }

    public boolean isFull_cut_flag() {
        return full_cut_flag;
    }

    public void setFull_cut_flag(boolean full_cut_flag) {
        this.full_cut_flag = full_cut_flag;
    }

    public String getFull_cut_content() {
        return full_cut_content;
    }

    public void setFull_cut_content(String full_cut_content) {
        this.full_cut_content = full_cut_content;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     */
    public List<ProductBean.fullcutconfigBean> getFull_cut_config() {
        return full_cut_config;
    }

    public void setFull_cut_config(List<ProductBean.fullcutconfigBean> full_cut_config) {
        this.full_cut_config = full_cut_config;
    }

    /**
     * Null until set, so callers reading its floats must check first.
     */
    public FullCutinSpect getFull_cut_inspect() {
        return full_cut_inspect;
    }

    public void setFull_cut_inspect(FullCutinSpect full_cut_inspect) {
        this.full_cut_inspect = full_cut_inspect;
    }

    public void setShip_fee(String ship_fee) {
        this.ship_fee = ship_fee;
    }

    /**
     * No lower bound is checked; a negative value is stored as given.
     */
    public void setStocks_left(int stocks_left) {
        this.stocks_left = stocks_left;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * by getPhotos.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public String getCustomer_service_online_url() {
        return customer_service_online_url;
    }

    public String getCustomer_service_phone() {
        return customer_service_phone;
    }

    public String getDesc() {
        return desc;
    }

    public String getDistance_time() {
        return distance_time;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isGift_available() {
        return gift_available;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPsn() {
        return psn;
    }

    public String getRebate() {
        return rebate;
    }

    public boolean isSeckill_flag() {
        return seckill_flag;
    }

    public String getShip_fee() {
        return ship_fee;
    }

    public int getStocks_left() {
        return stocks_left;
    }

    /**
     * Null if setPhotos was never called; callers should check before iterating.
     */
    public List<String> getPhotos() {
        return photos;
    }

    private boolean enabled;
    private boolean gift_available;
    private boolean hidden;
    private int id;
    private String name;
    /**
     * Kept as text; ProductMaigcBean.toShortBean formats it with NumberUtil.formatPrice and falls
     * back to price when that result is empty.
     */
    private String origin_price;//原价
    private String price;//价格
    private String psn;//产品型号
    private String rebate;//折扣
    private boolean seckill_flag;//是否秒杀
    private String ship_fee;//运费
    private int stocks_left;//可用库存
    private List<String> photos;
    private boolean is_favorite;
    /**
     * Not compared with stocks_left or buy_limit in this class.
     */
    private int cart_quantity;//购物车数量

    /**
     * Independent of integral below: integral can be non-zero while this flag is false, since no
     * code here links the two.
     */
    private boolean is_integral;  //是否支持积分抵扣
    private int integral; //积分的数量

    /**
     * Null until setReturned_info is called, so getReturned_info can return null.
     */
    private ReturnedInfoEntity returned_info;
    private String default_express;
    /**
     * Filled separately from is_buy_authorized; nothing checks that the list is non-empty when the
     * flag is true or empty when it is false.
     */
    private List<String> buy_authorized_list;

    public boolean is_integral() {
        return is_integral;
    }

    public void setIs_integral(boolean is_integral) {
        this.is_integral = is_integral;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getCart_quantity() {
        return cart_quantity;
    }

    public void setCart_quantity(int cart_quantity) {
        this.cart_quantity = cart_quantity;
    }

    public String getCustomer_service_online_code() {
        return customer_service_online_code;
    }

    public void setCustomer_service_online_code(String customer_service_online_code) {
        this.customer_service_online_code = customer_service_online_code;
    }

    public int getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(int provider_id) {
        this.provider_id = provider_id;
    }

    public boolean isSaled_at_flag() {
        return saled_at_flag;
    }

    public void setSaled_at_flag(boolean saled_at_flag) {
        this.saled_at_flag = saled_at_flag;
    }

    public long getSaled_at_distance() {
        return saled_at_distance;
    }

    public void setSaled_at_distance(long saled_at_distance) {
        this.saled_at_distance = saled_at_distance;
    }

    public void setReturned_info(ReturnedInfoEntity returned_info) {
        this.returned_info = returned_info;
    }

    public void setDefault_express(String default_express) {
        this.default_express = default_express;
    }

    public ReturnedInfoEntity getReturned_info() {
        return returned_info;
    }

    public String getDefault_express() {
        return default_express;
    }

    /**
     * Static nested, so it is created without a ProductBean instance; its four strings are set and
     * read independently and start as null.
     */
    public static class ReturnedInfoEntity {
        private String contact;
        private String address;
        private String phone;
        private String terms;

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public String getContact() {
            return contact;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getTerms() {
            return terms;
        }
    }

    /**
     * Returns the same field as is_buy_authorized(). Both must keep reading is_buy_authorized, or
     * callers using different getters would see different answers.
     */
    public boolean isIs_buy_authorized() {
        return is_buy_authorized;
    }

    public void setIs_buy_authorized(boolean is_buy_authorized) {
        this.is_buy_authorized = is_buy_authorized;
    }

    /**
     * Returns the stored reference, possibly null, without a copy.
     */
    public List<String> getBuy_authorized_list() {
        return buy_authorized_list;
    }

    public void setBuy_authorized_list(List<String> buy_authorized_list) {
        this.buy_authorized_list = buy_authorized_list;
    }

    /**
     * Lower-case static nested class referenced as ProductBean.fullcutconfigBean. It holds one int
     * pair of full and cut, with no check relating cut to full or ordering entries.
     */
    public static class fullcutconfigBean {
        private int full;
        private int cut;

        public int getFull() {
            return full;
        }

        public void setFull(int full) {
            this.full = full;
        }

        public int getCut() {
            return cut;
        }

        public void setCut(int cut) {
            this.cut = cut;
        }
    }

    /**
     * Holds float values, unlike the int pairs in fullcutconfigBean, so fractional amounts fit but
     * with float rounding. next_full, next_cut and is_max are stored as given and never computed
     * here from full_cut_config.
     */
    public static class FullCutinSpect {
        private int full_cut_id;
        /**
         * current, full, next_full, cut and next_cut start at 0.0f, so a reader cannot tell an
         * unset value from a real zero.
         */
        private float current;
        private float full;
        private float next_full;
        private float cut;
        private float next_cut;
        private boolean is_max;

        public int getFull_cut_id() {
            return full_cut_id;
        }

        public void setFull_cut_id(int full_cut_id) {
            this.full_cut_id = full_cut_id;
        }

        public float getCurrent() {
            return current;
        }

        public void setCurrent(float current) {
            this.current = current;
        }

        public float getFull() {
            return full;
        }

        public void setFull(float full) {
            this.full = full;
        }

        public float getNext_full() {
            return next_full;
        }

        public void setNext_full(float next_full) {
            this.next_full = next_full;
        }

        public float getCut() {
            return cut;
        }

        public void setCut(float cut) {
            this.cut = cut;
        }

        public float getNext_cut() {
            return next_cut;
        }

        public void setNext_cut(float next_cut) {
            this.next_cut = next_cut;
        }

        /**
         * Returns the flag as set by setIs_max; false unless set.
         */
        public boolean is_max() {
            return is_max;
        }

        public void setIs_max(boolean is_max) {
            this.is_max = is_max;
        }
    }

    /**
     * Groups a rebate and price string with tag and stock-entry lists. ProductBean itself keeps no
     * Stocks field, while ProductMaigcBean holds a list of Stocks.StocksEntity directly.
     */
    public static class Stocks {
        private String rebate;
        private String price;
        private List<TagsEntity> tags;
        private List<StocksEntity> stocks;

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTags(List<TagsEntity> tags) {
            this.tags = tags;
        }

        public void setStocks(List<StocksEntity> stocks) {
            this.stocks = stocks;
        }

        public String getRebate() {
            return rebate;
        }

        public String getPrice() {
            return price;
        }

        public List<TagsEntity> getTags() {
            return tags;
        }

        /**
         * Returns the stored list, null until setStocks; its entries are StocksEntity objects
         * whose values lists use their own ValuesEntity type.
         */
        public List<StocksEntity> getStocks() {
            return stocks;
        }

        /**
         * Keeps both a single value string and a values list; neither is derived from the other,
         * and values is null until set.
         */
        public static class TagsEntity {
            private String value;
            private int id;
            private String name;
            private List<ValuesEntity> values;

            public void setValue(String value) {
                this.value = value;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValues(List<ValuesEntity> values) {
                this.values = values;
            }

            public String getValue() {
                return value;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ValuesEntity> getValues() {
                return values;
            }

            /**
             * checked and selected are separate booleans, both false by default and set
             * independently. This type differs from StocksEntity.ValuesEntity despite the same
             * fields, so a list of one cannot be assigned where a list of the other is expected.
             */
            public static class ValuesEntity {
                private int id;
                private boolean checked;
                private String name;
                private boolean selected;

                public void setId(int id) {
                    this.id = id;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public boolean isChecked() {
                    return checked;
                }

                public String getName() {
                    return name;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }

        /**
         * Each entry carries its own price string and quantity, apart from the parent Stocks price
         * and from ProductBean.stocks_left; no code here sums or compares them. created_at,
         * updated_at and both price fields are strings, so any ordering or arithmetic needs
         * parsing.
         */
        public static class StocksEntity {
            private int id;
            private String updated_at;
            private String price;
            private int product_id;
            private String name;
            private String created_at;
            private int site_id;
            private int quantity;
            private String supply_price;
            private String key;
            private List<ValuesEntity> values;

            /**
             * Takes a list of StocksEntity.ValuesEntity, the nested type below, not
             * TagsEntity.ValuesEntity.
             */
            public void setValues(List<ValuesEntity> values) {
                this.values = values;
            }

            public List<ValuesEntity> getValues() {
                return values;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setSite_id(int site_id) {
                this.site_id = site_id;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setSupply_price(String supply_price) {
                this.supply_price = supply_price;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public int getId() {
                return id;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getPrice() {
                return price;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getName() {
                return name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getSite_id() {
                return site_id;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getSupply_price() {
                return supply_price;
            }

            public String getKey() {
                return key;
            }

            /**
             * Same shape as TagsEntity.ValuesEntity but a separate type, so moving values between
             * tags and stock entries means copying each field.
             */
            public static class ValuesEntity {
                private int id;
                private boolean checked;
                private String name;
                private boolean selected;

                public void setId(int id) {
                    this.id = id;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public boolean isChecked() {
                    return checked;
                }

                public String getName() {
                    return name;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
