package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

class FullGoodsCheckClick implements View.OnClickListener {

    final FullGoodsListActivity activity;

    FullGoodsCheckClick(FullGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty extraFilter3 becomes "true" with the highlighted background; a set one is
        // cleared with transparent background.
        if (StringUtils.isEmpty(activity.extraFilter3)) {
            v.setBackgroundResource(R.drawable.icon_et_bg);
            activity.extraFilter3 = "true";
        } else {
            v.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            activity.extraFilter3 = "";
        }
    }
}
