package com.fenrora.cellar.api;

import com.fenrora.cellar.view.ConfirmDialog;

/**
 * Dismissing the error dialog triggers no further action.
 */
class DialogCancelListener implements ConfirmDialog.ConfirmListener {
	
	JsonInfoCallback owner;

	DialogCancelListener(JsonInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}
}
