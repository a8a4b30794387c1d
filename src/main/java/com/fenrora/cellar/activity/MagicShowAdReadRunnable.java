/*
 * Delayed task that calls ApiRequests.markBeesRead for the activity's pageId with false and hands
 * the answer to MagicShowBeesResetCallback.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.ApiRequests;

class MagicShowAdReadRunnable implements Runnable {
	final MagicShowActivity activity;

	MagicShowAdReadRunnable(MagicShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs two seconds after the list end when adReadState was 1.
		ApiRequests.markBeesRead(this.activity.pageId, false, new MagicShowBeesResetCallback(this));
	}
}
