/*
 * Response handler that shows a request's outcome in a dialog, using the reply's "info" field on
 * success and the failure message otherwise.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.view.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

class JsonInfoCallback extends ResponseCallback<String> {
	
	Navigator navigator;

	JsonInfoCallback(Navigator navigator) {
		this.navigator = navigator;
	}

    @Override
    public void onSuccess(String response) {
    	String info = response;
    	try {
			JSONObject jsonObject = new JSONObject(response);
			// If the reply is not JSON or lacks "info", the exception is caught and the raw reply
			// is shown instead; {"info":"done"} shows done, while a plain OK shows OK.
			info = jsonObject.getString("info");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	ConfirmDialog.showDialog(null, info, new DialogConfirmListener(this), false, false);
    }
    @Override
    public boolean onFailure(int code, String msg) {
    	ConfirmDialog.showMessage(msg, new ErrorDialogListener(this));
    	return super.onFailure(code, msg);
    }

}
