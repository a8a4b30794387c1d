package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.bean.businessbean.CollectionBean;
import com.fenrora.cellar.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

class CollectionDeleteDialogListener implements ConfirmDialog.ConfirmListener {
    final CollectionActivity activity;

    CollectionDeleteDialogListener(CollectionActivity collectionActivity) {
        this.activity=collectionActivity;
    }

    @Override
    public void onConfirm() {
        List<CollectionBean> items = this.activity.adapter.getItems();
        List arrayList = new ArrayList();
        for (CollectionBean collectionBean : items) {
            if (collectionBean.isselected()) {
                arrayList.add(String.valueOf(collectionBean.getProduct_id()));
            }
        }
        String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
        if (strArr.length != 0) {
            ApiRequests.removeFavorites(strArr, new CollectionDeleteCallback(this));
        }
    }
}
