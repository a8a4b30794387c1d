/*
 * Confirm handler that JsonInfoCallback hands to ConfirmDialog; it keeps its owner and runs
 * nothing on confirm.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.view.ConfirmDialog;

class DialogConfirmListener implements ConfirmDialog.ConfirmListener {
	
	JsonInfoCallback owner;

	DialogConfirmListener(JsonInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
	}
}
