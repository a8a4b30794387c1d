/*
 * Plain data holder for a listing: a FullCutInspectBean, a list of ProductMaigcBean items, a list
 * of FullCutConfigBean entries and an int provider_id, each read and written through a matching
 * get/set pair. The two nested static classes carry the per-entry data and can be created without
 * an outer instance. Setters store references as given, with no copying, null checks or
 * validation, so a caller that later changes a list it passed in changes what the bean returns.
 */
package com.fenrora.cellar.bean.logicbean;

import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;

import java.util.List;

public class FullListBean {


    /**
     * Starts null, like items and full_cut_config, until its setter runs; provider_id starts at 0.
     */
    private FullCutInspectBean full_cut_inspect;
    private List<ProductMaigcBean> items;
    private List<FullCutConfigBean> full_cut_config;
    private int provider_id;

    public int getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(int provider_id) {
        this.provider_id = provider_id;
    }

    public FullCutInspectBean getFull_cut_inspect() {
        return full_cut_inspect;
    }

    public void setFull_cut_inspect(FullCutInspectBean full_cut_inspect) {
        this.full_cut_inspect = full_cut_inspect;
    }

    public List<ProductMaigcBean> getItems() {
        return items;
    }

    public void setItems(List<ProductMaigcBean> items) {
        this.items = items;
    }

    public List<FullCutConfigBean> getFull_cut_config() {
        return full_cut_config;
    }

    public void setFull_cut_config(List<FullCutConfigBean> full_cut_config) {
        this.full_cut_config = full_cut_config;
    }

    /**
     * Entries keep full and cut as String, while FullCutInspectBean keeps cut as int, so code
     * moving values between the two must convert them itself.
     */
    public static class FullCutConfigBean {
        private int id;
        private String full;
        private String cut;
        /**
         * A '$' is legal in Java identifiers, so the field and its accessors get$$hashKey and
         * set$$hashKey keep this exact name.
         */
        private String $$hashKey;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
        }

        public String getCut() {
            return cut;
        }

        public void setCut(String cut) {
            this.cut = cut;
        }

        public String get$$hashKey() {
            return $$hashKey;
        }

        public void set$$hashKey(String $$hashKey) {
            this.$$hashKey = $$hashKey;
        }
    }

    public static class FullCutInspectBean {
        private int full_cut_id;
        private int current;
        /**
         * Typed as Object, unlike the int fields around it, so it holds whatever value is set and
         * readers must check its runtime type before casting.
         */
        private Object full;
        private int next_full;
        private int cut;
        private int next_cut;
        private boolean is_max;

        public int getFull_cut_id() {
            return full_cut_id;
        }

        public void setFull_cut_id(int full_cut_id) {
            this.full_cut_id = full_cut_id;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public Object getFull() {
            return full;
        }

        public void setFull(Object full) {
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
