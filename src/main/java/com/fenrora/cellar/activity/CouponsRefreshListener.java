/*
 * Switches the coupon list between the unused view and the history view. Each direction sets the
 * activity's status before calling loadCoupons and flips the pull mode so only the opposite pull
 * is offered next. It also swaps a hint view: the footer appears under the unused list, and the
 * header above the history.
 */
package com.fenrora.cellar.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenrora.cellar.view.FooterViewFactory;

// Pulling down shows unused coupons, pulling up shows used and expired ones.
class CouponsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CouponsListActivity activity;

    CouponsRefreshListener(CouponsListActivity couponsListActivity) {
        this.activity=couponsListActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // After this pull only pulling up from the end is allowed, which leads to the history
        // view.
        this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.activity.status = "unused";
        this.activity.loadCoupons();
        if (this.activity.headerView != null) {
            this.activity.listView.getRefreshableView().removeHeaderView(this.activity.headerView);
        }
        // The footer is added only when fewer than two are attached, so repeated pulls do not
        // stack hints.
        if (this.activity.listView.getRefreshableView().getFooterViewsCount() < 2) {
            this.activity.footerView = FooterViewFactory.createFooterView(this.activity, "\u4e0a\u62c9\u67e5\u770b\u5386\u53f2\u4f18\u60e0\u52b5");
            this.activity.listView.getRefreshableView().addFooterView(this.activity.footerView);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Two loads are issued in turn; the status is changed before each call so each request
        // reads its own value.
        this.activity.status = "used";
        this.activity.loadCoupons();
        this.activity.status = "expired";
        this.activity.loadCoupons();
        if (this.activity.footerView != null) {
            this.activity.listView.getRefreshableView().removeFooterView(this.activity.footerView);
        }
        // Same guard as the footer: the header is added only when fewer than two are attached.
        if (this.activity.listView.getRefreshableView().getHeaderViewsCount() < 2) {
            this.activity.headerView = FooterViewFactory.createFooterView(this.activity, "\u4e0b\u62c9\u67e5\u770b\u672a\u4f7f\u7528\u4f18\u60e0\u52b5");
            this.activity.listView.getRefreshableView().addHeaderView(this.activity.headerView);
        }
    }
}
