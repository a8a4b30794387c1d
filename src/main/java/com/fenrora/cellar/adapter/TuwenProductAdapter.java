/*
 * Subclass of MultiLayoutProductAdapter that fixes layoutType to 3 in its constructors, so every
 * inflated row uses the image-and-text layout; binding, counting and click handling are all
 * inherited.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;

import java.util.List;

/**
 * 商品列表展示（布局类型 3）
 */
public class TuwenProductAdapter extends MultiLayoutProductAdapter {


    /**
     * Product list fixed to layout type 3.
     */
    public TuwenProductAdapter(Context context,List<ProductMaigcBean> products) {
        // The layout type is set before any getView call, which matters because the parent picks
        // the layout only when a row is first inflated.
        setContext(context);
        setProducts(products);
        setLayoutType(VIEW_TYPE_TUWEN);
    }

    /**
     * Sets only the context and layout type 3; no product list is assigned here.
     */
    public TuwenProductAdapter(Context context) {
        // The inherited field starts as an empty ArrayList, so addProducts can be used without
        // calling setProducts first.
        setContext(context);
        setLayoutType(VIEW_TYPE_TUWEN);
    }

    /**
     * Only delegates to the parent adapter.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return super.getView(position,convertView,parent);
    }
}
