/*
 * Completes the ad read: on success it sets adReadState to 0, a value that neither scroll branch
 * acts on, and switches the icon to read.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BeesBean;
import com.sunnever.app.R;

class GoodsDetailReadCallback extends ResponseCallback<BeesBean> {

    final GoodsDetailReadTask readTask;

    GoodsDetailReadCallback(GoodsDetailReadTask readTask) {
        this.readTask = readTask;
    }

    @Override
    public void onSuccess(BeesBean bean) {
        readTask.activity.adReadState = 0;
        readTask.activity.adStatusImage.setImageResource(R.drawable.icon_ad_read);
    }
}
