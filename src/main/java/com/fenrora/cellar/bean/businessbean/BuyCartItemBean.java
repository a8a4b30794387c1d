/*
 * Serializable record of one cart line: product, stock and provider ids, quantity, price strings,
 * and several on/off flags. CarlistItemBean holds it either as a single item or inside its items
 * list. Every method stores or returns one field unchanged, so any meaning given to a combination
 * of flags comes from the callers.
 */
package com.fenrora.cellar.bean.businessbean;

import java.io.Serializable;

public class BuyCartItemBean implements Serializable {
    /**
     * Set to false explicitly, which is the same as the default for a boolean field.
     */
    private boolean seckill_flag = false;

    /**
     * Starts true, so a newly constructed line counts as selected until setIsselected(false) is
     * called; it is a separate flag from checked, and nothing here keeps the two in step.
     */
    private boolean isselected = true;
    /**
     * Defaults to false, the opposite starting value from isselected.
     */
    private boolean checked;
    /**
     * Typed Object; for Java serialization of this class to succeed, whatever is stored here must
     * itself be Serializable.
     */
    private Object comment;
    private boolean enable_coupon;
    private String extra_info;
    private boolean gift_flag;
    private int id;
    private boolean full_cut_flag; // 一个单品是否参与过多满减活动
    private boolean is_integral; // 是否积分商品
    private int integral; // 积分
    private String key;
    /**
     * Both price fields are text, not numbers: nothing here parses or compares them, so callers
     * must convert first, e.g. "12.50" has to be parsed before it is multiplied by quantity.
     */
    private String origin_price; // 原价
    private String price; // 优惠价
    private String name;
    private String photo;
    /**
     * Stock count as an int; nothing compares it with quantity, so a quantity above it is not
     * rejected here.
     */
    private int stock_quantity;
    private boolean enabled; // true为有效，false为无效
    private int provider_id;
    private int product_id;
    private int quantity;
    private int stock_id;
    private String psn;
    private String rebate;
    private String conver;

    /**
     * display_counter and display_price are further strings held beside price and origin_price,
     * and the class keeps no link between any of them.
     */
    private String display_counter;
    private String display_price;
    /**
     * Plain int with no constants defined here; any value is accepted.
     */
    private int product_type;

    public String getConver() {
        return conver;
    }

    public void setConver(String conver) {
        this.conver = conver;
    }

    public String getDisplay_price() {
        return display_price;
    }

    public void setDisplay_price(String display_price) {
        this.display_price = display_price;
    }

    public String getDisplay_counter() {
        return display_counter;
    }

    public void setDisplay_counter(String display_counter) {
        this.display_counter = display_counter;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public boolean isFull_cut_flag() {
        return full_cut_flag;
    }

    public void setFull_cut_flag(boolean full_cut_flag) {
        this.full_cut_flag = full_cut_flag;
    }

    /**
     * Named is_integral() rather than the isX form of the other boolean getters, so code that
     * looks accessors up by pattern must use this exact name.
     */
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

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSeckill_flag() {
        return seckill_flag;
    }

    public void setSeckill_flag(boolean seckill_flag) {
        this.seckill_flag = seckill_flag;
    }

    /**
     * Returns the selection flag that starts true; the method is named isselected() to match the
     * field.
     */
    public boolean isselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setEnable_coupon(boolean enable_coupon) {
        this.enable_coupon = enable_coupon;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setGift_flag(boolean gift_flag) {
        this.gift_flag = gift_flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProvider_id(int provider_id) {
        this.provider_id = provider_id;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setStock_id(int stock_id) {
        this.stock_id = stock_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public Object getComment() {
        return comment;
    }

    public boolean isEnable_coupon() {
        return enable_coupon;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public boolean isGift_flag() {
        return gift_flag;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getProvider_id() {
        return provider_id;
    }

    public String getPsn() {
        return psn;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRebate() {
        return rebate;
    }

    public int getStock_id() {
        return stock_id;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }
}
