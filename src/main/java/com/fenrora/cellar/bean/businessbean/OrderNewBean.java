/*
 * Carries the data for an order being built: a total amount, point totals, wallet options, a
 * coupon block, payment options and a list of per-provider groups of cart items. Each class here
 * is a mutable holder with plain accessors and no logic. The outer class and each nested class
 * implement Serializable, so the whole tree can be written with Java serialization as long as the
 * cart and full-cut bean values it points to are serializable too. Flags such as isFirst, isLast,
 * isEnable and isSelect are only stored here, so whoever builds or shows the lists sets them.
 */
package com.fenrora.cellar.bean.businessbean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields changes it and earlier serialized instances then fail to read.
 */
public class OrderNewBean implements Serializable
{
    /**价格**/
    private Double amount;
    /**购物车商品积分总和和钱包数****/
    private int cart_integral;
    /**
     * Stored next to cart_integral, but the class never compares the two.
     */
    private int member_integral;
    /**地址模型**/
    private AddressEntity address;
    /**钱包支付**/
    private boolean bee_pay_enable;
    /**
     * Kept as text, not a number, so any parsing, and any failure on a null or non-numeric value,
     * happens in the caller.
     */
    private String bee_wallet_amount;
    /**物流按时间**/
    private boolean field_require_enable;
    /**
     * Stored independently of field_require_enable; setting one does not change the other.
     */
    private String field_require_name;
    /**优惠券**/
    private CouponsEntity coupons;
    /**钱包支付**/
    private boolean wallet_pay_enable;
    /**
     * Also text rather than a number, set and read as given, and separate from bee_wallet_amount.
     */
    private String wallet_wallet_amount;
    /**付款方式**/
    private List<PaymentsEntity> payments;
    /**供应商列表**/
    private List<ProvidersEntity> providers;
    /**是否是立即购买的订单？**/
    private boolean buy_now_flag=false;
    /**
     *是否是立即购买的订单？
     */
    public boolean isBuy_now_flag() {
        // Reads false until setBuy_now_flag(true) is called, because the field is initialised to
        // false.
        return buy_now_flag;
    }

    public void setBuy_now_flag(boolean buy_now_flag) {
        this.buy_now_flag = buy_now_flag;
    }

    public int getCart_integral() {
        return cart_integral;
    }

    public void setCart_integral(int cart_integral) {
        this.cart_integral = cart_integral;
    }

    public int getMember_integral() {
        return member_integral;
    }

    public void setMember_integral(int member_integral) {
        this.member_integral = member_integral;
    }
    /**
     * 蜜蜂钱包支付是否可用
     */
    public boolean isBee_pay_enable() {
        return bee_pay_enable;
    }

    public void setBee_pay_enable(boolean bee_pay_enable) {
        this.bee_pay_enable = bee_pay_enable;
    }

    public String getBee_wallet_amount() {
        return bee_wallet_amount;
    }

    public void setBee_wallet_amount(String bee_wallet_amount) {
        this.bee_wallet_amount = bee_wallet_amount;
    }

    public void setField_require_enable(boolean field_require_enable) {
        this.field_require_enable = field_require_enable;
    }

    public void setField_require_name(String field_require_name) {
        this.field_require_name = field_require_name;
    }

    public void setCoupons(CouponsEntity coupons) {
        this.coupons = coupons;
    }

    public void setWallet_pay_enable(boolean wallet_pay_enable) {
        this.wallet_pay_enable = wallet_pay_enable;
    }

    public void setWallet_wallet_amount(String wallet_wallet_amount) {
        this.wallet_wallet_amount = wallet_wallet_amount;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
    }

    /**
     * Takes a boxed Double, so null is accepted and kept.
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setPayments(List<PaymentsEntity> payments) {
        this.payments = payments;
    }

    public void setProviders(List<ProvidersEntity> providers) {
        this.providers = providers;
    }

    public boolean isField_require_enable() {
        return field_require_enable;
    }

    public String getField_require_name() {
        return field_require_name;
    }

    public CouponsEntity getCoupons() {
        return coupons;
    }

    public boolean isWallet_pay_enable() {
        return wallet_pay_enable;
    }

    public String getWallet_wallet_amount() {
        return wallet_wallet_amount;
    }

    public AddressEntity getAddress() {
        return address;
    }

    /**
     * Returns the boxed value; assigning it to a primitive, as in double d = bean.getAmount(),
     * throws NullPointerException when amount is still null.
     */
    public Double getAmount() {
        return amount;
    }

    public List<PaymentsEntity> getPayments() {
        return payments;
    }

    public List<ProvidersEntity> getProviders() {
        return providers;
    }


    /**
     * Declares no members, so an instance passed to setAddress carries no data of its own.
     */
    public static class AddressEntity implements Serializable
    {

    }
    /**
     * Holds two double limits and a list of coupons; the limits are only stored, and nothing here
     * checks a coupon against them.
     */
    public static class CouponsEntity implements Serializable
    {
        private double min_gross_profit;
        private double enable_coupon_amount;
        private List<CouponsItem> coupons;

        /**
         * isEnable starts true and isSelect false, so a freshly built item counts as enabled and
         * unselected until setIsEnable or setIsSelect changes it.
         */
        public static class CouponsItem implements Serializable
        {
            private boolean isEnable=true;
            private boolean isSelect;
            private int id;
            private int coupon_id;
            private boolean is_multiple;
            /**
             * date_valid, valid_at and valid_days are stored separately; none is computed from the
             * others.
             */
            private String date_valid;
            private String display_values;
            private String format_value;
            private String valid_at;
            private int valid_days;
            private String title;
            /**
             * value and limit_value are doubles stored as set, with no comparison between them or
             * against an order amount.
             */
            private double value;
            private double limit_value;
            private String display_name;
            private boolean cost_flag;

            /**
             * Returns the same field as isIs_multiple, so either accessor gives the same answer.
             */
            public boolean is_multiple() {
                return is_multiple;
            }

            public boolean isEnable() {
                return isEnable;
            }

            public void setIsEnable(boolean isEnable) {
                this.isEnable = isEnable;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public void setIs_multiple(boolean is_multiple) {
                this.is_multiple = is_multiple;
            }

            public void setDate_valid(String date_valid) {
                this.date_valid = date_valid;
            }

            public void setDisplay_values(String display_values) {
                this.display_values = display_values;
            }

            public void setFormat_value(String format_value) {
                this.format_value = format_value;
            }

            public void setValid_at(String valid_at) {
                this.valid_at = valid_at;
            }

            public void setValid_days(int valid_days) {
                this.valid_days = valid_days;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setValue(double value) {
                this.value = value;
            }

            public void setLimit_value(double limit_value) {
                this.limit_value = limit_value;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setCost_flag(boolean cost_flag) {
                this.cost_flag = cost_flag;
            }

            public int getId() {
                return id;
            }

            public int getCoupon_id() {
                return coupon_id;
            }

            public boolean isIs_multiple() {
                return is_multiple;
            }

            public String getDate_valid() {
                return date_valid;
            }

            public String getDisplay_values() {
                return display_values;
            }

            public String getFormat_value() {
                return format_value;
            }

            public String getValid_at() {
                return valid_at;
            }

            public int getValid_days() {
                return valid_days;
            }

            public String getTitle() {
                return title;
            }

            public double getValue() {
                return value;
            }

            public double getLimit_value() {
                return limit_value;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public boolean isCost_flag() {
                return cost_flag;
            }
        }

        public void setMin_gross_profit(double min_gross_profit) {
            this.min_gross_profit = min_gross_profit;
        }

        public void setEnable_coupon_amount(double enable_coupon_amount) {
            this.enable_coupon_amount = enable_coupon_amount;
        }

        public void setCoupons(List<CouponsItem> coupons) {
            this.coupons = coupons;
        }

        public double getMin_gross_profit() {
            return min_gross_profit;
        }

        public double getEnable_coupon_amount() {
            return enable_coupon_amount;
        }

        public List<CouponsItem> getCoupons() {
            return coupons;
        }
    }
    /**
     * Three plain values stored and returned as given; key may be null until set.
     */
    public static class PaymentsEntity implements Serializable
    {
        private int id;
        private String key;
        private int order_id;

        public void setId(int id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public int getOrder_id() {
            return order_id;
        }
    }
    /**
     * One group of cart items for a provider, with totals as strings and full-cut data typed from
     * CarlistItemBean.
     */
    public static class ProvidersEntity implements Serializable
    {
        /**第一个为true，其他为false**/
        private boolean isFirst=false;
        /**最后一个为true,其他为false**/
        private boolean isLast=false;
        /** 购物车id**/
        private int id;
        /**购物车下供应商编号**/
        private int provider_id;
        /**组装线**/
        private BuyCartItemBean item;
        /**运费**/
        private String fee;
        /**供应商名字**/

        private String name;
        /**供应商小计**/
        private String display_fee;
        /**供应商小计**/
        private String amount;
        /**
         * 供应商满减标识
         */
        private boolean full_cut_flag;
        /**
         * 供应商明细
         */
        private List<BuyCartItemBean> cart_items;
        /**
         * Java serialization writes this field too, so a non-null value must be serializable or
         * writing the provider throws NotSerializableException.
         */
        private CarlistItemBean.ProviderFullCutInspectBean full_cut_inspect;
        /**
         *供应商满减说明
         */
        private List<CarlistItemBean.ProviderFullCutConfigBean> full_cut_config;

        /**
         * This provider amount is a String, unlike the outer Double amount, so the two are never
         * summed or checked against each other here.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getProvider_id() {
            return provider_id;
        }

        public void setProvider_id(int provider_id) {
            this.provider_id = provider_id;
        }

        /**
         * item holds one BuyCartItemBean and cart_items a list; they are stored apart and neither
         * is filled from the other.
         */
        public BuyCartItemBean getItem() {
            return item;
        }

        public void setItem(BuyCartItemBean item) {
            this.item = item;
        }

        public boolean isFirst() {
            return isFirst;
        }

        /**
         * The flag is only stored; whoever fills the list sets it. With three providers, index 0
         * gets setFirst(true), index 2 gets setLast(true) and index 1 neither, while a single
         * provider gets both.
         */
        public void setFirst(boolean first) {
            isFirst = first;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public boolean isFull_cut_flag() {
            return full_cut_flag;
        }

        public void setFull_cut_flag(boolean full_cut_flag) {
            this.full_cut_flag = full_cut_flag;
        }

        public List<CarlistItemBean.ProviderFullCutConfigBean> getFull_cut_config() {
            return full_cut_config;
        }

        public void setFull_cut_config(List<CarlistItemBean.ProviderFullCutConfigBean> full_cut_config) {
            this.full_cut_config = full_cut_config;
        }

        public CarlistItemBean.ProviderFullCutInspectBean getFull_cut_inspect() {
            return full_cut_inspect;
        }

        public void setFull_cut_inspect(CarlistItemBean.ProviderFullCutInspectBean full_cut_inspect) {
            this.full_cut_inspect = full_cut_inspect;
        }

        public List<BuyCartItemBean> getCart_items() {
            return cart_items;
        }

        public void setCart_items(List<BuyCartItemBean> cart_items) {
            this.cart_items = cart_items;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * fee and display_fee are separate strings; setting one leaves the other unchanged.
         */
        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setDisplay_fee(String display_fee) {
            this.display_fee = display_fee;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getFee() {
            return fee;
        }

        public String getDisplay_fee() {
            return display_fee;
        }
    }
}
