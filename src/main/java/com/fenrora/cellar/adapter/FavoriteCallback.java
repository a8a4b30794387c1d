/*
 * On a successful add-favorite response, switches the header's icon and label to the collected
 * state and sets the product's favorite flag, so the next tap on the row sends a remove request
 * instead.
 */
package com.fenrora.cellar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api2.ResponseCallback;
import com.sunnever.app.R;

class FavoriteCallback extends ResponseCallback<String> {

    final ProductDetailAdapter adapter;
    final ImageView icon;
    final TextView label;

    FavoriteCallback(ProductDetailAdapter adapter, ImageView icon, TextView label) {
        this.adapter = adapter;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onSuccess(String s) {
        icon.setImageResource(R.drawable.icon_collected);
        label.setText("已收藏");
        adapter.product.setIs_favorite(true);
    }
}
