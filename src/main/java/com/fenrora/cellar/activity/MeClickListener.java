/*
 * Save button handler for the profile screen: each click calls saveUserInfo on the activity.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class MeClickListener implements View.OnClickListener {
	final MeActivity activity;

	MeClickListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.saveUserInfo();
	}
}
