/*
 * Serializable record of one lading bill: ids, names, image and share strings, state, member and
 * buyer details, delivery fields and several date values. Each method copies one field in or out;
 * no value is checked, converted or derived, and getters and setters are grouped apart rather than
 * in pairs.
 */
package com.fenrora.cellar.bean.businessbean;

import java.io.Serializable;

public class LadingBillsBean implements Serializable{

    /**
     * Read through is_online(), not isIs_online(), unlike the boolean getters in
     * AddCartResponBean's nested class.
     */
    private boolean is_online;
    /**
     * start_date, end_date, use_date and source_transfer_date are int, while refunded_date is
     * long; keep each type when changing a setter, since the class does not convert between them.
     */
    private int start_date;
    private int end_date;
    /**
     * line_item_id, id and lading_bill_id are int, but the member ids below are long, so a value
     * such as 3000000000 fits only in the member id fields.
     */
    private int line_item_id;
    private int id;
    private int lading_bill_id;
    private String name;
    private String flow_id;
    private String cover;
    private String product_cover;
    /**
     * Stored as plain text; nothing here restricts it to known values or compares it.
     */
    private String state;
    private int use_date;
    private String share_url;
    /**
     * member_id, source_member_id and buy_member_id are all long and independent; nothing requires
     * them to match or differ.
     */
    private long member_id;
    private String member_nickname;
    private String source_nickname;
    private long source_member_id;
    private int source_transfer_date;
    private long buy_member_id;
    private String buy_nickname;
    /**
     * Six delivery and express fields are typed Object: they return whatever was set, null by
     * default, and for this class to serialize, their runtime values must themselves be
     * Serializable.
     */
    private Object deliver_user;
    private Object deliver_phone;
    private Object deliver_address;
    private Object ship_code;
    private Object express_id;
    private Object express_name;
    /**
     * The only long date field; it and all the int dates read as 0 when never set.
     */
    private long refunded_date;
    /**
     * Plain string held without parsing; o2o_text has no link to is_online in this class.
     */
    private String o2o_text;

    public boolean is_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public String getO2o_text() {
        return o2o_text;
    }

    public void setO2o_text(String o2o_text) {
        this.o2o_text = o2o_text;
    }

    public long getRefunded_date() {
        return refunded_date;
    }

    public void setRefunded_date(long refunded_date) {
        this.refunded_date = refunded_date;
    }

    /**
     * Setters come first in this block and the matching getters follow from getId down, with the
     * start and end date accessors paired at the end.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLading_bill_id(int lading_bill_id) {
        this.lading_bill_id = lading_bill_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setProduct_cover(String product_cover) {
        this.product_cover = product_cover;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public void setBuy_member_id(long buy_member_id) {
        this.buy_member_id = buy_member_id;
    }

    public void setBuy_nickname(String buy_nickname) {
        this.buy_nickname = buy_nickname;
    }

    public void setDeliver_user(Object deliver_user) {
        this.deliver_user = deliver_user;
    }

    public void setDeliver_phone(Object deliver_phone) {
        this.deliver_phone = deliver_phone;
    }

    public void setDeliver_address(Object deliver_address) {
        this.deliver_address = deliver_address;
    }

    public void setShip_code(Object ship_code) {
        this.ship_code = ship_code;
    }

    public void setExpress_id(Object express_id) {
        this.express_id = express_id;
    }

    public void setExpress_name(Object express_name) {
        this.express_name = express_name;
    }

    public void setUse_date(int use_date) {
        this.use_date = use_date;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLine_item_id(int line_item_id) {
        this.line_item_id = line_item_id;
    }

    public void setSource_nickname(String source_nickname) {
        this.source_nickname = source_nickname;
    }

    public void setSource_member_id(long source_member_id) {
        this.source_member_id = source_member_id;
    }

    public void setSource_transfer_date(int source_transfer_date) {
        this.source_transfer_date = source_transfer_date;
    }

    public int getId() {
        return id;
    }

    public int getLading_bill_id() {
        return lading_bill_id;
    }

    public String getName() {
        return name;
    }

    public String getFlow_id() {
        return flow_id;
    }

    public String getCover() {
        return cover;
    }

    public String getProduct_cover() {
        return product_cover;
    }

    public String getShare_url() {
        return share_url;
    }

    public long getMember_id() {
        return member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public long getBuy_member_id() {
        return buy_member_id;
    }

    public String getBuy_nickname() {
        return buy_nickname;
    }

    public Object getDeliver_user() {
        return deliver_user;
    }

    public Object getDeliver_phone() {
        return deliver_phone;
    }

    public Object getDeliver_address() {
        return deliver_address;
    }

    public Object getShip_code() {
        return ship_code;
    }

    public Object getExpress_id() {
        return express_id;
    }

    public Object getExpress_name() {
        return express_name;
    }

    public int getUse_date() {
        return use_date;
    }

    public String getState() {
        return state;
    }

    public int getLine_item_id() {
        return line_item_id;
    }

    public String getSource_nickname() {
        return source_nickname;
    }

    public long getSource_member_id() {
        return source_member_id;
    }

    public int getSource_transfer_date() {
        return source_transfer_date;
    }

    /**
     * start_date and end_date accessors sit together here; nothing checks that start comes before
     * end.
     */
    public int getStart_date() {
        return start_date;
    }

    public void setStart_date(int start_date) {
        this.start_date = start_date;
    }

    public int getEnd_date() {
        return end_date;
    }

    public void setEnd_date(int end_date) {
        this.end_date = end_date;
    }



}
