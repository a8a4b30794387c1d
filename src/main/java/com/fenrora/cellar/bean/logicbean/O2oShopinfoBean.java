/*
 * Data holder for a shop record: an int id, String fields for contact details and settlement
 * values, a list of String lucky numbers and a nested list for photos. Every field is read and
 * written through its own get/set pair; setters store what they are given without copying,
 * trimming or validating, and unset fields stay null, or 0 for id.
 */
package com.fenrora.cellar.bean.logicbean;

import java.util.List;

public class O2oShopinfoBean {
    private List<String> o2o_bill_lucky_numbers;
    private int id;
    private String company;
    private String address;
    private String contact;
    private String phone;
    private String settle_channel;
    private String shop_lucky_number;
    /**
     * Fee and settle limit are kept as Strings, so no numeric range or format is enforced here;
     * callers parse them if they need numbers.
     */
    private String o2o_fee;
    private String o2o_union_lucky_number;
    private String o2o_settle_limit;
    /**
     * Each photo entry is itself a List of Object, so element types are not checked at compile
     * time and readers must cast each item and handle null inner lists.
     */
    private java.util.List<List<Object>> shop_photos;

    public List<String> getO2o_bill_lucky_numbers() {
        return o2o_bill_lucky_numbers;
    }

    public void setO2o_bill_lucky_numbers(List<String> o2o_bill_lucky_numbers) {
        this.o2o_bill_lucky_numbers = o2o_bill_lucky_numbers;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSettle_channel() {
        return settle_channel;
    }

    public void setSettle_channel(String settle_channel) {
        this.settle_channel = settle_channel;
    }

    public String getShop_lucky_number() {
        return shop_lucky_number;
    }

    public void setShop_lucky_number(String shop_lucky_number) {
        this.shop_lucky_number = shop_lucky_number;
    }

    public String getO2o_fee() {
        return o2o_fee;
    }

    public void setO2o_fee(String o2o_fee) {
        this.o2o_fee = o2o_fee;
    }

    public String getO2o_union_lucky_number() {
        return o2o_union_lucky_number;
    }

    public void setO2o_union_lucky_number(String o2o_union_lucky_number) {
        this.o2o_union_lucky_number = o2o_union_lucky_number;
    }

    public String getO2o_settle_limit() {
        return o2o_settle_limit;
    }

    public void setO2o_settle_limit(String o2o_settle_limit) {
        this.o2o_settle_limit = o2o_settle_limit;
    }

    public List<List<Object>> getShop_photos() {
        return shop_photos;
    }

    public void setShop_photos(List<List<Object>> shop_photos) {
        this.shop_photos = shop_photos;
    }
}
