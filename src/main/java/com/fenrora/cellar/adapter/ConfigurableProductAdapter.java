/*
 * Product list adapter whose layout type the caller chooses. The constructor passes the context,
 * product list and layout type to inherited setters, and getView hands every row to the parent
 * unchanged.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;

import java.util.List;

/**
 * 可配置布局类型的商品列表展示
 */
public class ConfigurableProductAdapter extends MultiLayoutProductAdapter {


    public ConfigurableProductAdapter(Context context,List<ProductMaigcBean> products, int layoutType) {
        setContext(context);
        setProducts(products);
        setLayoutType(layoutType);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return super.getView(position,convertView,parent);
    }

}
