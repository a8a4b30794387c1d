/*
 * Ends the address form after a successful add or update; result 9 tells AddressListActivity to
 * reload.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;

class AddressMgSaveCallback extends ResponseCallback<String> {
    final AddressMgActivity activity;

    AddressMgSaveCallback(AddressMgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.setResult(9);
        activity.finish();
    }

    @Override
    public boolean onFailure(int code, String message) {
        // The server message is shown before the base failure handling runs.
        activity.showMessage(message);
        return super.onFailure(code, message);
    }
}
