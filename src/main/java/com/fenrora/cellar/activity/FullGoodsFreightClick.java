/*
 * Toggles FullGoodsListActivity's freightType filter between "" and "true", and shows the state as
 * the tapped view's background.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

class FullGoodsFreightClick implements View.OnClickListener {

    final FullGoodsListActivity activity;

    FullGoodsFreightClick(FullGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty freightType becomes "true" with the highlighted background; a set one is
        // cleared with transparent background.
        if (StringUtils.isEmpty(activity.freightType)) {
            v.setBackgroundResource(R.drawable.icon_et_bg);
            // Only the field changes here; this listener does not reload the list, so the filter
            // applies whenever the activity next reads freightType.
            activity.freightType = "true";
        } else {
            v.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            activity.freightType = "";
        }
    }
}
