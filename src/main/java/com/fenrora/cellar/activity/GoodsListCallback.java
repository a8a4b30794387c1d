/*
 * Handles one page of the product list: it toasts when page 1 is empty, stores the page count that
 * the load-more hooks compare against, and passes this page's items to showProducts.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.PageItemBean;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;

import java.util.List;

class GoodsListCallback extends ResponseCallback<PageItemBean<ProductMaigcBean>> {

    final GoodsListActivity activity;

    GoodsListCallback(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PageItemBean<ProductMaigcBean> bean) {
        List<ProductMaigcBean> list = bean.getItems();
        // A null list on page 1 produces no toast.
        if (activity.page == 1 && list != null && list.size() == 0) {
            activity.showToast("对不起，没找到相应的商品");
        }
        activity.pageCount = bean.getPage_count();
        activity.products = list;
        activity.showProducts();
    }
}
