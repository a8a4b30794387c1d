/*
 * Holds the category tree: the top list of ProductCatItem, each with children of the same type, so
 * the tree nests as deep as the reply goes.
 */
package com.fenrora.cellar.bean.businessbean;

import java.io.Serializable;
import java.util.List;

/**
 * The category tree of products/categories: {"items": [ProductCatItem...]}.
 */
public class ProductCatBean {

    private List<ProductCatItem> items;

    public List<ProductCatItem> getItems() {
        return items;
    }

    /**
     * One category with its sub-categories; Serializable, since it is handed to CatChildActivity
     * as an intent extra.
     */
    public static class ProductCatItem implements Serializable {
        private int id;
        private String name;
        private String cover;
        /**
         * Same type as the parent, so Serializable must hold for the whole subtree; a leaf may
         * carry null or an empty list.
         */
        private List<ProductCatItem> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public List<ProductCatItem> getChildren() {
            return children;
        }
    }
}
