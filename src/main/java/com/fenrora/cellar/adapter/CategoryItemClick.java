/*
 * Click handler for a CategoryAdapter slot. It holds the category item itself rather than a
 * position, so a tap passes exactly that item to the adapter's listener with no list lookup.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.ProductCatBean;

/**
 * Hands the category of a tapped slot to the adapter's listener.
 */
class CategoryItemClick implements View.OnClickListener {
    final CategoryAdapter adapter;
    final ProductCatBean.ProductCatItem item;

    CategoryItemClick(CategoryAdapter adapter, ProductCatBean.ProductCatItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCategoryClick(item);
    }
}
