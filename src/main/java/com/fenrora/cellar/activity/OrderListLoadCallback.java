/*
 * Appends one page of orders to OrderListActivity after each load and adjusts the pull-to-refresh
 * list. While pages remain, both pull directions are allowed. After the last page only
 * pull-from-start is allowed and a footer view is added. It also shows or hides the empty-state
 * layout.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenrora.cellar.bean.businessbean.OrderlistBean;
import com.fenrora.cellar.bean.businessbean.PageItemBean;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.util.StringUtils;

import java.util.List;

class OrderListLoadCallback extends ResponseCallback<PageItemBean<OrderlistBean>>{
    final OrderListActivity activity;

    OrderListLoadCallback(OrderListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(PageItemBean<OrderlistBean> page) {
        activity.listView.onRefreshComplete();
        List<OrderlistBean> list = page.getItems();
        if (StringUtils.isNotEmpty(list)) {
            activity.pageCount = page.getPage_count();
            // pageNo advances only when a page actually returns items. For example, if pageNo
            // starts at 1 and page_count is 3, loading pages 1, 2 and 3 brings it to 4, which
            // equals page_count + 1, and the list then switches to pull-from-start and adds the
            // footer.
            activity.pageNo++;
            activity.orders.addAll(list);
            activity.orderAdapter.notifyDataSetChanged();
            if (activity.pageNo == activity.pageCount + 1) {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                activity.listView.getRefreshableView().addFooterView(activity.footerView);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                activity.listView.getRefreshableView().removeFooterView(activity.footerView);
            }
        }

        //空页面
        if (page.getItems()==null || page.getItems().size()==0){
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }else {
            activity.noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onFailure(int code, String message) {
        // The refresh indicator is stopped on failure as well, so the list does not stay in its
        // refreshing state.
        activity.listView.onRefreshComplete();
        return super.onFailure(code, message);
    }
}
