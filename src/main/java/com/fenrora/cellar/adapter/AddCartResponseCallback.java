/*
 * Receives the add-to-cart result and picks out the full-cut entry whose provider id matches the
 * adapter's providerId. It passes that entry, or null when none matches, to the adapter's
 * AddToCartListener and then shows a success toast. On failure it shows the server's message.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.bean.businessbean.AddCartResponBean;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.util.ToastUtils;

class AddCartResponseCallback extends ResponseCallback<AddCartResponBean> {
    final AddCartClickListener clickListener;

    AddCartResponseCallback(AddCartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(AddCartResponBean response) {
        //获取当前供应商的购物车中信息
        AddCartResponBean.full_cut_inspect_item itemBean=null;
        // If several entries share the provider id, the last one wins, because the loop does not
        // stop at the first match.
        for(int i = 0; i < response.getFull_cut_inspect().size(); i++)
            if(clickListener.adapter.providerId==response.getFull_cut_inspect().get(i).getProvider_id()) {
                itemBean = response.getFull_cut_inspect().get(i);
            }
        if (clickListener.adapter.listener !=null) {
            clickListener.adapter.listener.onAddedToCart(itemBean);
        }
        ToastUtils.showToast("加入购物车成功");
    }

    @Override
    public boolean onFailure(int statusCode, String message) {
        ToastUtils.showError(message);
        return super.onFailure(statusCode, message);
    }
}
