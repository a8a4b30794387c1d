/*
 * Tells the adapter's host, through onItemDeleted, that the server confirmed a cart delete. The
 * adapter's own list is not changed here, so removing the row is left to the host.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.api2.ResponseCallback;

class DeleteResponseCallback extends ResponseCallback<String> {

    final DeleteConfirmListener confirmListener;

    DeleteResponseCallback(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(String result) {
        if (confirmListener.deleteListener.adapter.listener !=null) {
            confirmListener.deleteListener.adapter.listener.onItemDeleted();
        }
    }

    /**
     * No local handling on failure; the base class decides the return value.
     */
    @Override
    public boolean onFailure(int statusCode, String message) {
        return super.onFailure(statusCode, message);
    }
}
