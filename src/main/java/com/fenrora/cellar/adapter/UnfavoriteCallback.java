/*
 * On a successful remove-favorite response, switches the icon and label back to the uncollected
 * state and clears the product's favorite flag, so the next tap on the row sends an add request.
 */
package com.fenrora.cellar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api2.ResponseCallback;
import com.sunnever.app.R;

class UnfavoriteCallback extends ResponseCallback<String> {


    final ProductDetailAdapter adapter;
    final ImageView icon;
    final TextView label;

    UnfavoriteCallback(ProductDetailAdapter adapter, ImageView icon, TextView label) {
        this.adapter = adapter;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onSuccess(String s) {
        icon.setImageResource(R.drawable.icon_uncollected);
        label.setText("收藏");
        adapter.product.setIs_favorite(false);
    }
}
