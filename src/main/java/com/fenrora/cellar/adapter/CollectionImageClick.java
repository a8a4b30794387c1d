/*
 * Image tap handler for favourites rows. The product id of the item at the captured position is
 * read when tapped, turned into a string and passed to goods detail navigation.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;

/**
 * Opens the detail of the favourite at the bound position, by its product id.
 */
class CollectionImageClick implements View.OnClickListener {
    final CollectionAdapter adapter;
    final int position;

    CollectionImageClick(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().toGoodsDetail(String.valueOf(adapter.items.get(position).getProduct_id()));
    }
}
