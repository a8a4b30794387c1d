/*
 * Add-to-cart response: inherits the common result fields from NormalResultBean and adds a
 * per-provider list, each entry pairing a provider id with one FullCutInspectBean. The classes
 * only store and return values; no field is checked or derived.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

public class AddCartResponBean extends NormalResultBean {


    /**
     * Null until set, so callers must handle a missing list as well as an empty one.
     */
    private List<full_cut_inspect_item> full_cut_inspect;

    public List<full_cut_inspect_item> getFull_cut_inspect() {
        return full_cut_inspect;
    }

    public void setFull_cut_inspect(List<full_cut_inspect_item> full_cut_inspect) {
        this.full_cut_inspect = full_cut_inspect;
    }

    /**
     * Each entry carries its own provider_id; nothing here rejects two entries with the same id.
     */
    public static class full_cut_inspect_item{

        private int provider_id;
        private FullCutInspectBean full_cut_inspect;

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

        /**
         * Progress snapshot with int amounts; unlike CarlistItemBean.ProviderFullCutInspectBean,
         * current is an int here and the class is not Serializable.
         */
        public static class FullCutInspectBean {

            private int full_cut_id;
            private int current;
            private int full;
            /**
             * next_full and next_cut are typed Object, so whatever was assigned comes back
             * unconverted, and callers must check the runtime type before treating it as a number.
             */
            private Object next_full;
            private int cut;
            private Object next_cut;
            /**
             * Read through isIs_max(), which adds the is-prefix on top of the field name.
             */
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

            public int getFull() {
                return full;
            }

            public void setFull(int full) {
                this.full = full;
            }

            public Object getNext_full() {
                return next_full;
            }

            public void setNext_full(Object next_full) {
                this.next_full = next_full;
            }

            public int getCut() {
                return cut;
            }

            public void setCut(int cut) {
                this.cut = cut;
            }

            public Object getNext_cut() {
                return next_cut;
            }

            public void setNext_cut(Object next_cut) {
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
}
