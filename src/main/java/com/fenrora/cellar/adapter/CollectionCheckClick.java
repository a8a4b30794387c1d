/*
 * Checkbox tap handler for favourites rows. It toggles the selected flag on the bean at the
 * captured position. No redraw is requested, so what the user sees is the checkbox's own checked
 * state.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.bean.businessbean.CollectionBean;

/**
 * Flips the selection of the favourite at the bound position, for the batch delete.
 */
class CollectionCheckClick implements View.OnClickListener {
    final CollectionAdapter adapter;
    final int position;

    CollectionCheckClick(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CollectionBean bean = adapter.items.get(position);
        bean.setIsselected(!bean.isselected());
    }
}
