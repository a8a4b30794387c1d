/*
 * One row of the cart list: a provider's id and name, either one BuyCartItemBean or a list of
 * them, selection and first/last flags, and that provider's full-cut tiers and progress. The outer
 * class is not Serializable, though both nested classes are. Every method copies one field in or
 * out, and FullBuyCarResultBean carries a list of these rows.
 */
package com.fenrora.cellar.bean.businessbean;

import java.io.Serializable;
import java.util.List;

public class CarlistItemBean {
    
    /**
     * isselected starts true while isFirst and isLast start false; only the setters change them.
     */
    private boolean isselected = true;
    /**
     * isFirst and isLast change only through setFirst and setLast; nothing here recomputes them
     * when the list around a row changes.
     */
    private boolean isFirst = false;
    private boolean isLast = false;
    private String display_fee;
    /**
     * item and items are independent: both may be set, both may be null, and no method checks
     * which one a row uses.
     */
    private BuyCartItemBean item;
    private boolean checked;
    private List<BuyCartItemBean> items;
    private int provider_id;
    private String provider_name;
    private boolean provider_full_cut_flag; //是否参与过多满减活动
    private ProviderFullCutInspectBean provider_full_cut_inspect;//当前店铺多满减进度条

    public String getDisplay_fee() {
        return display_fee;
    }

    public void setDisplay_fee(String display_fee) {
        this.display_fee = display_fee;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public BuyCartItemBean getItem() {
        return item;
    }

    public void setItem(BuyCartItemBean item) {
        this.item = item;
    }

    public boolean isselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<BuyCartItemBean> getItems() {
        return items;
    }

    public void setItems(List<BuyCartItemBean> items) {
        this.items = items;
    }

    public int getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(int provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public boolean isProvider_full_cut_flag() {
        return provider_full_cut_flag;
    }

    public void setProvider_full_cut_flag(boolean provider_full_cut_flag) {
        this.provider_full_cut_flag = provider_full_cut_flag;
    }

    public ProviderFullCutInspectBean getProvider_full_cut_inspect() {
        return provider_full_cut_inspect;
    }

    public void setProvider_full_cut_inspect(ProviderFullCutInspectBean provider_full_cut_inspect) {
        this.provider_full_cut_inspect = provider_full_cut_inspect;
    }

    public List<ProviderFullCutConfigBean> getProvider_full_cut_config() {
        return provider_full_cut_config;
    }

    public void setProvider_full_cut_config(List<ProviderFullCutConfigBean> provider_full_cut_config) {
        this.provider_full_cut_config = provider_full_cut_config;
    }

    /**
     * Declared after its accessors, which Java allows with no effect; the list stays null until
     * set.
     */
    private List<ProviderFullCutConfigBean> provider_full_cut_config;//店铺众满减档次列表

    /**
     * One tier with an id and int full and cut amounts; the list keeps whatever order it was
     * given, since nothing here sorts it.
     */
    public static class ProviderFullCutConfigBean implements Serializable{

        private int id;
        private int full;
        private int cut;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
     * Current progress for the row's provider; current is a double while the tier amounts are int,
     * so a comparison such as current < full promotes full, e.g. 99.5 < 100 is true, where an int
     * current would have lost the fraction.
     */
    public static class ProviderFullCutInspectBean implements Serializable{

        private int full_cut_id;
        private double current;
        private int full;
        /**
         * next_full and next_cut are int here, so an unset value reads as 0, whereas the Object
         * fields in AddCartResponBean read as null.
         */
        private int next_full;
        private int cut;
        private int next_cut;
        /**
         * Read through isIs_max(); nothing ties it to the values of next_full or next_cut.
         */
        private boolean is_max;

        public int getFull_cut_id() {
            return full_cut_id;
        }

        public void setFull_cut_id(int full_cut_id) {
            this.full_cut_id = full_cut_id;
        }

        public double getCurrent() {
            return current;
        }

        public void setCurrent(double current) {
            this.current = current;
        }

        public int getFull() {
            return full;
        }

        public void setFull(int full) {
            this.full = full;
        }

        public int getNext_full() {
            return next_full;
        }

        public void setNext_full(int next_full) {
            this.next_full = next_full;
        }

        public int getCut() {
            return cut;
        }

        public void setCut(int cut) {
            this.cut = cut;
        }

        public int getNext_cut() {
            return next_cut;
        }

        public void setNext_cut(int next_cut) {
            this.next_cut = next_cut;
        }

        public boolean isIs_max() {
            return is_max;
        }

        public void setIs_max(boolean is_max) {
            this.is_max = is_max;
        }
    }

}
