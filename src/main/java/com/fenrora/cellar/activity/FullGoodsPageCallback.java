/*
 * Handles one page of full-cut products: it warns when the first page is empty, records the total
 * page count and hands this page's items to the activity for a redraw.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.PageItemBean;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;

import java.util.List;

class FullGoodsPageCallback extends ResponseCallback<PageItemBean<ProductMaigcBean>> {

    final FullGoodsListActivity activity;

    FullGoodsPageCallback(FullGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PageItemBean<ProductMaigcBean> bean) {
        List<ProductMaigcBean> list = bean.getItems();
        // The empty-result toast fires only on page 1; a later empty page, or a null list, shows
        // nothing.
        if (activity.page == 1 && list != null && list.size() == 0) {
            activity.showToast("对不起，没找到相应的商品");
        }
        // The load-more callbacks compare page against pageCount.
        activity.pageCount = bean.getPage_count();
        // products is replaced by this page's items alone before refreshList runs.
        activity.products = list;
        activity.refreshList();
    }
}
