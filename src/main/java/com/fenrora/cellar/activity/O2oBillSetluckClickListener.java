/*
 * Click listener that opens the screen reached by Navigator.toO2oBillSetluck, whichever view was
 * tapped.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

class O2oBillSetluckClickListener implements View.OnClickListener {
	final O2oBillActivity activity;

	O2oBillSetluckClickListener(O2oBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Navigation goes through the Navigator singleton, not the activity held here.
		Navigator.getInstance().toO2oBillSetluck();
	}
}
