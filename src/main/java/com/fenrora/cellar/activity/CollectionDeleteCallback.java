/*
 * After favourites are removed, requests the collection list again and hands the reply to a new
 * CollectionLoadCallback bound to the same activity, so the list refreshes.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api2.ResponseCallback;

class CollectionDeleteCallback extends ResponseCallback<String> {
    final CollectionDeleteDialogListener listener;

    CollectionDeleteCallback(CollectionDeleteDialogListener dialogListener) {
        this.listener=dialogListener;
    }

    @Override
    public void onSuccess(String result) {
        ApiRequests.loadCollections("", new CollectionLoadCallback(this.listener.activity));
    }
}
