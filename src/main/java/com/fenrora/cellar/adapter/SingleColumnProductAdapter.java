/*
 * Product list adapter fixed to the one-column layout. The constructor sets the context, products
 * and VIEW_TYPE_ONE_COL on the inherited adapter, and getView passes every row to the parent.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;

import java.util.List;

/**
 * 单列排版的商品列表展示
 */
public class SingleColumnProductAdapter extends MultiLayoutProductAdapter {

    public SingleColumnProductAdapter(Context context,List<ProductMaigcBean> products) {
        setContext(context);
        setProducts(products);
        setLayoutType(VIEW_TYPE_ONE_COL);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return super.getView(position,convertView,parent);
    }
}
