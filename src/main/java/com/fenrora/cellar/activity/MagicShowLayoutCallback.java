/*
 * Last step of a magic show page load: MagicPageBuilder hands over the built widget views, which
 * go into a new ViewListAdapter that replaces any earlier one, and the pull-to-refresh spinner is
 * stopped.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.adapter.ViewListAdapter;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.view.magic.MagicPageBuilder;

import java.util.List;

class MagicShowLayoutCallback implements MagicPageBuilder.OnWidgetsLoadedListener {
	final MagicShowWidgetsCallback owner;

	MagicShowLayoutCallback(MagicShowWidgetsCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onWidgetsLoaded(List<View> views) {
		// The view count is logged at error level, so it still appears when only errors are shown.
		Logger.logError(String.format("____________size:%s", views.size()));
		this.owner.activity.pageAdapter = new ViewListAdapter(this.owner.activity, views);
		this.owner.activity.listView.setAdapter(this.owner.activity.pageAdapter);
		this.owner.activity.listView.onRefreshComplete();
		// With LAYER_TYPE_NONE the list is drawn without an offscreen layer.
		this.owner.activity.listView.setLayerType(View.LAYER_TYPE_NONE, null);
	}
}
