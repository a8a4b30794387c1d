/*
 * Handles the full-cut product list response by storing the items, building the tier banner and
 * filling the discount hint from the captured template. It then passes the provider id to the
 * adapter and redraws the list.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.logicbean.FullListBean;

class FullGoodsListCallback extends ResponseCallback<FullListBean> {

    final FullGoodsListActivity activity;

    FullGoodsListCallback(FullGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FullListBean bean) {
        activity.products = bean.getItems();
        String fullCutStr = "";
        // Each tier appends one fragment that ends in a space, so tiers (100,10) and (200,30) give
        // two fragments with a trailing space; an empty config list leaves the banner suffix
        // empty.
        for (FullListBean.FullCutConfigBean config : bean.getFull_cut_config()) {
            fullCutStr += String.format("满%s元减%s ", config.getFull(), config.getCut());
        }
        activity.fullCutInfoText.setText(String.format("以下商品适用于满减活动:%s", fullCutStr));
        // The text view's initial content serves as the format template; it is captured once,
        // before the first load overwrites it
        if (activity.fullMsgFormat == null)
            activity.fullMsgFormat = activity.fullMsgText.getText().toString();
        if (bean.getFull_cut_inspect() != null) {
            // isIs_max selects the full and cut of the tier already reached; otherwise the next
            // tier's amounts fill the template.
            if (bean.getFull_cut_inspect().isIs_max()) {
                activity.fullMsgText.setText(String.format(activity.fullMsgFormat, bean.getFull_cut_inspect().getFull(), bean.getFull_cut_inspect().getCut()));
            } else {
                activity.fullMsgText.setText(String.format(activity.fullMsgFormat, bean.getFull_cut_inspect().getNext_full(), bean.getFull_cut_inspect().getNext_cut()));
            }
        }
        // The provider id reaches the adapter before refreshList runs.
        activity.listAdapter.setProviderId(bean.getProvider_id());
        activity.refreshList();
    }

}
