/*
 * Broadcast receiver held by MainTabActivity. Any intent it receives, whatever its action, makes
 * the tab screen refresh its user centre.
 */
package com.fenrora.cellar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainTabLoginReceiver extends BroadcastReceiver {
	final MainTabActivity activity;

	MainTabLoginReceiver(MainTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * LoginActivity sends LOGIN_ACTION when it closes; the user centre then shows the new user.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.refreshUserCenter();
	}
}
