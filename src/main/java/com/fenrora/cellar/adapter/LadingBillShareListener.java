/*
 * Share-button handler for a lading-bill row. On click it asks the server to transfer the bill at
 * its position, and hands a ShareCallback the text to share once that request answers.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.bean.businessbean.LadingBillsBean;

class LadingBillShareListener implements View.OnClickListener {
    final LadingBillsAdapter adapter;
    final int position;

    LadingBillShareListener(LadingBillsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LadingBillsBean ladingBillEntity = adapter.items.get(position);
        String nickName = AppPrefs.getNickName();
        String title = String.format("%s赠送了一张提货卷给你", nickName);
        String content = ladingBillEntity.getName();
        // The bill id is sent as a string. Sharing happens only in the callback's onSuccess, so
        // nothing is shared when the transfer request fails.
        ApiRequests.transferLadingBill(String.valueOf(ladingBillEntity.getId()), new ShareCallback(this, title, content, ladingBillEntity));
    }
}
