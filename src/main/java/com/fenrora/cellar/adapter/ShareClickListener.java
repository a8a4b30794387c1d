/*
 * Share handler for an unused coupon row. On click it builds a title and message from the stored
 * nickname, the coupon amount and the app name. It posts them through ShareManager together with
 * the coupon's link, image and id. The coupon is looked up by position when clicked, not when the
 * row was bound.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api.ShareManager;
import com.fenrora.cellar.bean.businessbean.MyCouponItemBean;
import com.fenrora.cellar.util.ToastUtils;
import com.sunnever.app.R;

class ShareClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final int position;

    ShareClickListener(CouponAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {

        try{
            MyCouponItemBean gitf = adapter.coupons.get(position);
            String title = String.format("%s给你派送了一张优惠劵", AppPrefs.getNickName());
            String content = String.format("你的朋友%s送你一张%s元的现金卷,快到%s商场挑选你喜欢的宝贝吧!",
                    AppPrefs.getNickName(), gitf.getAmount(), adapter.getContext().getString(R.string.app_name));
            ShareManager.getInstance().shareToBoard(title, content, gitf.getGift_link(), gitf.getGift_img(), gitf.getId());
        }catch (NullPointerException e){
            e.printStackTrace();
            ToastUtils.showToast(adapter.getContext().getResources().getString(R.string.msg_share_faild));
        }
    }
}
