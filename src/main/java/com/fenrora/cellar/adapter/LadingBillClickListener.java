/*
 * Click handler for a lading bill's use button, opening one of two detail screens for the bill at
 * its position.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.LadingBillsBean;

class LadingBillClickListener implements View.OnClickListener {
    final LadingBillsAdapter adapter;
    final int position;

    LadingBillClickListener(LadingBillsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bill is read from the adapter's list when clicked, not when bound, so the index
        // refers to whatever list the adapter holds at click time; online bills open the online
        // detail screen and all others the offline one.
        if ((adapter.items.get(position)).is_online()) {
            Navigator.getInstance().toLadingBillsDtl(adapter.items.get(position));
        } else {
            Navigator.getInstance().toLadingBillsOffLineDtl(adapter.items.get(position));
        }
    }
}
