/*
 * Receives the answer to the lading-bill transfer request. On success it shares the prepared title
 * and bill name through ShareManager, together with the returned string and the bill's product
 * cover.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api.ShareManager;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.LadingBillsBean;

class ShareCallback extends ResponseCallback<String> {
    final LadingBillShareListener parent;
    final String shareText;
    final String billName;
    final LadingBillsBean bill;

    ShareCallback(LadingBillShareListener parent, String title, String content, LadingBillsBean bill) {
        this.parent = parent;
        this.shareText = title;
        this.billName = content;
        this.bill = bill;
    }

    @Override
    public void onSuccess(String data) {
        ShareManager.getInstance().shareToBoard(shareText, billName, data, bill.getProduct_cover(), 0);
    }
}
