package com.fenrora.cellar.base;

import android.view.View;
import com.fenrora.cellar.api.Navigator;

class ConfirmClickListener implements View.OnClickListener {

    final PayBase payBase;

    ConfirmClickListener(PayBase payBase) {
        this.payBase = payBase;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toGiftList(1);
        payBase.finish();
    }
}
