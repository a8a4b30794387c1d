/*
 * Opens the user centre through Navigator, then finishes GiftListActivity so that it is no longer
 * on the back stack.
 */
package com.fenrora.cellar.activity.gift;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

/**
 * 大礼包列表右上角: back to the user center
 */
class GiftListMenuListener implements View.OnClickListener
{
	final GiftListActivity activity;

	GiftListMenuListener(GiftListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Navigator.getInstance().toUserCenter();
		activity.finish();
	}
}
