/*
 * On confirmation, gathers the product ids of the selected collection items and sends them to the
 * remove-favourites request, whose callback reloads the list.
 */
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
        List productIds = new ArrayList();
        for (CollectionBean collectionBean : items) {
            if (collectionBean.isselected()) {
                // Ids are sent as strings, converted one by one from each item's product id.
                productIds.add(String.valueOf(collectionBean.getProduct_id()));
            }
        }
        String[] ids = (String[]) productIds.toArray(new String[productIds.size()]);
        // With nothing selected no request is made, so confirming simply does nothing.
        if (ids.length != 0) {
            ApiRequests.removeFavorites(ids, new CollectionDeleteCallback(this));
        }
    }
}
