/*
 * Switches the main tab content: on every radio-button change, the id of the newly checked button
 * goes to showFragment.
 */
package com.fenrora.cellar.activity;

import android.widget.RadioGroup;

class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MainTabActivity activity;

	MainTabCheckedListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.activity.showFragment(checkedId);
	}
}
