/*
 * Applies the ad status on the product page. A running ad gets a read or running icon, and an
 * unread ad arms the delayed read task through adReadState.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.BeesBean;
import com.sunnever.app.R;

class GoodsDetailAdCallback extends ResponseCallback<BeesBean> {

    final GoodsDetailActivity activity;

    GoodsDetailAdCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BeesBean bean) {
        // Any state other than running leaves adStatusImage and adReadState untouched.
        if ("running".equals(bean.getState())) {
            activity.adStatusImage.setVisibility(View.VISIBLE);
            if (bean.isClicked()) {
                activity.adStatusImage.setImageResource(R.drawable.icon_ad_read);
            } else {
                activity.adStatusImage.setImageResource(R.drawable.icon_ad_run);
                // Unread ad: mark it pending so the scroll listener can schedule the read.
                activity.adReadState = 1;
                // If the last visible row already ends at the list's bottom edge, no scroll may
                // follow, so the 2000 ms read task is queued at once and the state moves to 2.
                if (activity.listView.getChildCount() != 0
                        && activity.listView.getChildAt(activity.listView.getChildCount() - 1).getBottom() == activity.listView.getHeight()) {
                    activity.handler.postDelayed(activity.readTask, 2000);
                    activity.adReadState = 2;
                }
            }
        }
    }

}
