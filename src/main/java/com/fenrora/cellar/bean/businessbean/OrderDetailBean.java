/*
 * Holds one order's details as a mutable data object that groups an order record, a payment
 * record, a receiving record, a list of item records and a nested list of strings. Every method
 * only stores or returns a field, with no computing, checking or copying. A caller builds each
 * nested record through its own setters, attaches the records to the outer bean, and later reads
 * them back through the getters. Until a setter runs, numeric fields read 0, booleans false and
 * references null.
 */
package com.fenrora.cellar.bean.businessbean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, so only its ItemInfoEntity elements, not the whole bean, can go
 * through Java serialization.
 */
public class OrderDetailBean
{
    /**
     * Null until setOrder_info runs; the getter returns the stored reference as is, so a missing
     * part reads as null.
     */
    private OrderInfoEntity order_info;
    private PayInfoEntity   pay_info;
    private ReceivingInfoEntity receiving_info;
    /**
     * A list of string lists; the code gives the inner lists no fixed length or meaning, and
     * getPayment_info hands back this same list, so edits a caller makes to it change the bean.
     */
    private List<List<String>> payment_info;
    /**
     * The getter returns this list itself, not a copy, so adding or removing items through it
     * changes the bean's contents.
     */
    private List<ItemInfoEntity> item_info;

    /**
     * Stores the caller's object itself, so later changes the caller makes to it are seen through
     * getOrder_info.
     */
    public void setOrder_info(OrderInfoEntity order_info)
    {
        this.order_info = order_info;
    }

    public void setPay_info(PayInfoEntity pay_info)
    {
        this.pay_info = pay_info;
    }

    public void setReceiving_info(ReceivingInfoEntity receiving_info)
    {
        this.receiving_info = receiving_info;
    }

    /**
     * Keeps the caller's list, not a copy; null is accepted and getPayment_info then returns null.
     */
    public void setPayment_info(List<List<String>> payment_info)
    {
        this.payment_info = payment_info;
    }

    public void setItem_info(List<ItemInfoEntity> item_info)
    {
        this.item_info = item_info;
    }

    public OrderInfoEntity getOrder_info()
    {
        return order_info;
    }

    public PayInfoEntity getPay_info()
    {
        return pay_info;
    }

    public ReceivingInfoEntity getReceiving_info()
    {
        return receiving_info;
    }

    public List<List<String>> getPayment_info()
    {
        return payment_info;
    }

    public List<ItemInfoEntity> getItem_info()
    {
        return item_info;
    }

    /**
     * Order-level record of ids, payment fields, a long order_time, a state string with its text
     * and four float amounts, each field changed only through its own setter.
     */
    public static class OrderInfoEntity
    {
        private int  id;
        private String flow_id;
        private String payment_id;
        private String payment_name;
        private String payment_key;
        private String payment_order_id;

        public String getPayment_order_id() {
            return payment_order_id;
        }

        public void setPayment_order_id(String payment_order_id) {
            this.payment_order_id = payment_order_id;
        }

        /**
         * Stored as given; the class applies no unit or time base to it.
         */
        private long order_time;
        private String state;
        private String state_text;
        /**
         * The four amounts are floats stored as set; nothing here derives real_amount from amount,
         * ship_fee and coupons_deduction, so changing one leaves the others as they were. A float
         * keeps about seven significant digits, so 12345678.9 is stored as 12345679.
         */
        private float amount;
        private float ship_fee;
        private float coupons_deduction;
        private float real_amount;

        public void setId(int id) {
            this.id = id;
        }

        public void setFlow_id(String flow_id) {
            this.flow_id = flow_id;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public void setPayment_key(String payment_key) {
            this.payment_key = payment_key;
        }

        public void setOrder_time(long order_time) {
            this.order_time = order_time;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_text(String state_text) {
            this.state_text = state_text;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setShip_fee(float ship_fee) {
            this.ship_fee = ship_fee;
        }

        public void setCoupons_deduction(float coupons_deduction) {
            this.coupons_deduction = coupons_deduction;
        }

        public void setReal_amount(float real_amount) {
            this.real_amount = real_amount;
        }

        public int getId() {
            return id;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public String getPayment_key() {
            return payment_key;
        }

        public long getOrder_time() {
            return order_time;
        }

        public String getState() {
            return state;
        }

        public String getState_text() {
            return state_text;
        }

        public float getAmount() {
            return amount;
        }

        public float getShip_fee() {
            return ship_fee;
        }

        public float getCoupons_deduction() {
            return coupons_deduction;
        }

        public float getReal_amount() {
            return real_amount;
        }
    }
    /**
     * Three strings, each null until set; the class neither checks nor formats them.
     */
    public static class PayInfoEntity
    {
        private String prepay_id;
        private String mch_id;
        private String api_key;

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public void setApi_key(String api_key) {
            this.api_key = api_key;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getApi_key() {
            return api_key;
        }
    }
    /**
     * Six strings for delivery and shipping. ItemInfoEntity also has express_code and
     * express_company per item, and the two copies are independent: setting one does not touch the
     * other.
     */
    public static class ReceivingInfoEntity
    {
        private String deliver_user;
        private String deliver_phone;
        private String deliver_address;
        private String express_company;
        private String express_code;
        private String ship_code;

        public void setDeliver_user(String deliver_user) {
            this.deliver_user = deliver_user;
        }

        public void setDeliver_phone(String deliver_phone) {
            this.deliver_phone = deliver_phone;
        }

        public void setDeliver_address(String deliver_address) {
            this.deliver_address = deliver_address;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public void setExpress_code(String express_code) {
            this.express_code = express_code;
        }

        public void setShip_code(String ship_code) {
            this.ship_code = ship_code;
        }

        public String getDeliver_user() {
            return deliver_user;
        }

        public String getDeliver_phone() {
            return deliver_phone;
        }

        public String getDeliver_address() {
            return deliver_address;
        }

        public String getExpress_company() {
            return express_company;
        }

        public String getExpress_code() {
            return express_code;
        }

        public String getShip_code() {
            return ship_code;
        }
    }
    /**
     * The only type in this file that implements Serializable. With no serialVersionUID declared,
     * the JVM computes one from the class shape, so adding or removing members changes it and
     * older serialized data no longer reads back; the returned_photos list value must also be
     * serializable when written.
     */
    public static class ItemInfoEntity implements Serializable{
        private int    line_id;
        private String flow_id;
        private String psn;
        private String name;
        private String cover;
        private String extra_info;
        private int    product_id;
        private float price;
        private int    quantity;
        /**
         * integral is an int and is_integral a separate boolean; neither is derived from the
         * other, so both must be set when either changes.
         */
        private int    integral;
        private String state;
        private String state_text;
        /**
         * rebate is a double while the other money fields here are floats, so mixing them in
         * arithmetic promotes to double.
         */
        private double rebate;
        private int    stock_id;
        /**
         * These two fields are long, but their setters take int and widen it, so only values up to
         * 2147483647 can be stored through them; the getters return long.
         */
        private long required_return_time;
        private long receiving_time;
        /**
         * refund_time, agree_return_time and rejected_return_time are plain ints, set and read as
         * int with no widening.
         */
        private int refund_time;
        private int  agree_return_time;
        private int  rejected_return_time;
        private String line_comment;
        private float  returned_money;
        private String returned_comment;
        private float  supply_price;
        private String express_code;
        private String express_company;
        private String returned_code;
        private String returned_company;
        private String returned_cause;
        private String returned_cause_text;
        /**
         * returned_photo holds a single string and returned_photos a list; they are kept apart and
         * neither setter updates the other.
         */
        private String   returned_photo;
        private String   returned_remarks;
        private int    returned_quantity;
        private List<String>  returned_photos;
        private int     type_id;
        private boolean is_integral;

        public List<String> getReturned_photos() {
            return returned_photos;
        }

        public void setReturned_photos(List<String> returned_photos) {
            this.returned_photos = returned_photos;
        }

        /**
         * Reads the is_integral flag; the accessor name drops the usual get or is prefix, and
         * setIs_integral is its matching setter.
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

        public void setLine_id(int line_id) {
            this.line_id = line_id;
        }

        public void setFlow_id(String flow_id) {
            this.flow_id = flow_id;
        }

        public void setPsn(String psn) {
            this.psn = psn;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setExtra_info(String extra_info) {
            this.extra_info = extra_info;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_text(String state_text) {
            this.state_text = state_text;
        }

        public void setRebate(double rebate) {
            this.rebate = rebate;
        }

        public void setStock_id(int stock_id) {
            this.stock_id = stock_id;
        }

        /**
         * The int argument widens to long on assignment, so 100 is stored as 100L. A caller
         * holding a long must cast it, which drops the high bits: (int) 4294967396L becomes 100.
         */
        public void setRequired_return_time(int required_return_time) {
            this.required_return_time = required_return_time;
        }

        /**
         * Same int-to-long widening as setRequired_return_time, with the same int range limit.
         */
        public void setReceiving_time(int receiving_time) {
            this.receiving_time = receiving_time;
        }

        public void setRefund_time(int refund_time) {
            this.refund_time = refund_time;
        }

        public void setAgree_return_time(int agree_return_time) {
            this.agree_return_time = agree_return_time;
        }

        public void setRejected_return_time(int rejected_return_time) {
            this.rejected_return_time = rejected_return_time;
        }

        public void setReturned_comment(String returned_comment) {
            this.returned_comment = returned_comment;
        }

        public void setReturned_money(float returned_money) {
            this.returned_money = returned_money;
        }

        public void setLine_comment(String line_comment) {
            this.line_comment = line_comment;
        }

        public void setSupply_price(float supply_price) {
            this.supply_price = supply_price;
        }

        public void setExpress_code(String express_code) {
            this.express_code = express_code;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public void setReturned_code(String returned_code) {
            this.returned_code = returned_code;
        }

        public void setReturned_company(String returned_company) {
            this.returned_company = returned_company;
        }

        public void setReturned_cause(String returned_cause) {
            this.returned_cause = returned_cause;
        }

        public void setReturned_cause_text(String returned_cause_text) {
            this.returned_cause_text = returned_cause_text;
        }

        public void setReturned_photo(String returned_photo) {
            this.returned_photo = returned_photo;
        }

        public void setReturned_remarks(String returned_remarks) {
            this.returned_remarks = returned_remarks;
        }

        /**
         * Not checked against quantity; a returned_quantity larger than quantity is stored as
         * given.
         */
        public void setReturned_quantity(int returned_quantity) {
            this.returned_quantity = returned_quantity;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public int getLine_id() {
            return line_id;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public String getPsn() {
            return psn;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getExtra_info() {
            return extra_info;
        }

        public int getProduct_id() {
            return product_id;
        }

        public float getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getState() {
            return state;
        }

        public String getState_text() {
            return state_text;
        }

        public double getRebate() {
            return rebate;
        }

        public int getStock_id() {
            return stock_id;
        }

        /**
         * Since the private field is written only by the int setter, the value returned is always
         * within the int range, including the default 0.
         */
        public long getRequired_return_time() {
            return required_return_time;
        }

        /**
         * Likewise always within the int range, as setReceiving_time is the field's only writer.
         */
        public long getReceiving_time() {
            return receiving_time;
        }

        public int getRefund_time() {
            return refund_time;
        }

        public int getAgree_return_time() {
            return agree_return_time;
        }

        public int getRejected_return_time() {
            return rejected_return_time;
        }

        public String getReturned_comment() {
            return returned_comment;
        }

        public float getReturned_money() {
            return returned_money;
        }

        public String getLine_comment() {
            return line_comment;
        }

        public float getSupply_price() {
            return supply_price;
        }

        public String getExpress_code() {
            return express_code;
        }

        public String getExpress_company() {
            return express_company;
        }

        public String getReturned_code() {
            return returned_code;
        }

        public String getReturned_company() {
            return returned_company;
        }

        public String getReturned_cause() {
            return returned_cause;
        }

        public String getReturned_cause_text() {
            return returned_cause_text;
        }

        public String getReturned_photo() {
            return returned_photo;
        }

        public String getReturned_remarks() {
            return returned_remarks;
        }

        public int getReturned_quantity() {
            return returned_quantity;
        }

        public int getType_id() {
            return type_id;
        }
    }
}
