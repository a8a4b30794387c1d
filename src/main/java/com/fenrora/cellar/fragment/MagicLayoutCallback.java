/*
 * Receives the views built from the home widget list and puts them into the list.
 */
package com.fenrora.cellar.fragment;

import android.view.View;

import com.fenrora.cellar.adapter.ViewListAdapter;
import com.fenrora.cellar.view.magic.MagicPageBuilder;

import java.util.List;

class MagicLayoutCallback implements MagicPageBuilder.OnWidgetsLoadedListener {

    final WidgetsCallback widgetsCallback;

    MagicLayoutCallback(WidgetsCallback widgetsCallback) {
        this.widgetsCallback = widgetsCallback;
    }

    @Override
    public void onWidgetsLoaded(List<View> list) {
        // Every load creates a new adapter that replaces any earlier one; it is also stored on the
        // fragment as widgetsAdapter.
        widgetsCallback.homeFragment.widgetsAdapter = new ViewListAdapter(widgetsCallback.homeFragment.getContext(), list);
        widgetsCallback.homeFragment.listView.setAdapter(widgetsCallback.homeFragment.widgetsAdapter);
    }
}
