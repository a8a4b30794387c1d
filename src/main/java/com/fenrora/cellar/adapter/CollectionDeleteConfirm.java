package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.bean.businessbean.CollectionBean;
import com.fenrora.cellar.view.ConfirmDialog;

/**
 * On confirm, removes the favourite by the product id of the item now at the stored position.
 * CollectionDeleteSuccess handles the response.
 */
class CollectionDeleteConfirm implements ConfirmDialog.ConfirmListener {
    final CollectionDeleteClick clickOwner;

    CollectionDeleteConfirm(CollectionDeleteClick clickOwner) {
        this.clickOwner = clickOwner;
    }

    @Override
    public void onConfirm() {

        CollectionBean bean = clickOwner.adapter.items.get(clickOwner.position);
        ApiRequests.removeFavorite(String.valueOf(bean.getProduct_id()),
                new CollectionDeleteSuccess(this)
        );
    }
}
