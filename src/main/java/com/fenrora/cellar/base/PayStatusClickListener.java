/*
 * Same click handling as PayStatusAltClickListener: the gift scene goes to the gift list, any
 * other scene to unpaid orders, and then the PayBase screen finishes.
 */
package com.fenrora.cellar.base;

import android.view.View;
import com.fenrora.cellar.api.Navigator;

class PayStatusClickListener implements View.OnClickListener {

    final PayBase payBase;

    PayStatusClickListener(PayBase payBase) {
        this.payBase = payBase;
    }

    @Override
    public void onClick(View v) {
        if (AppEnter.payScene == AppEnter.SCENE_GIFT) {
            Navigator.getInstance().toGiftList(1);
            payBase.finish();
        } else {
            // 跳转订单列表
            Navigator.getInstance().toOrderList("unpaid");
            payBase.finish();
        }
    }
}
