/*
 * Sets the seckill button from the user's seckill status. The button starts visible, gray and
 * unclickable, and only status -2 makes it red and clickable.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.SeckillBean;
import com.sunnever.app.R;

class GoodsDetailSeckillButtonCallback extends ResponseCallback<SeckillBean> {

    final GoodsDetailActivity activity;

    GoodsDetailSeckillButtonCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SeckillBean bean) {
        activity.seckillBtn.setVisibility(View.VISIBLE);
        activity.seckillBtn.setBackgroundResource(R.color.text_color_gray);
        activity.seckillBtn.setClickable(false);
        // Status -1 shows sold out, 0 queued, and 1 to 3 already grabbed, all kept gray and
        // unclickable. Any other status keeps that state and leaves the text unchanged.
        switch (bean.getStatus()) {
            case -2:
                activity.seckillBtn.setClickable(true);
                activity.seckillBtn.setBackgroundResource(R.color.text_color_red);
                activity.seckillBtn.setText("立即抢");
                break;
            case -1:
                activity.seckillBtn.setText("抢光了");
                break;
            case 0:
                activity.seckillBtn.setText("排队中");
                break;
            case 1:
            case 2:
            case 3:
                activity.seckillBtn.setText("您已经抢过了");
                break;
        }
    }
}
