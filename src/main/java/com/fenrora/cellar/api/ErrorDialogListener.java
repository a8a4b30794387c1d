/*
 * Confirm listener that keeps a reference to the JsonInfoCallback it was created with.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.view.ConfirmDialog;

/**
 * Dismissing the error dialog triggers no further action.
 */
class ErrorDialogListener implements ConfirmDialog.ConfirmListener {
	
	JsonInfoCallback owner;

	ErrorDialogListener(JsonInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}
}
