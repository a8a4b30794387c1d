/*
 * Handles taps on a toolbar grid: the tapped position picks an entry from the widget's item list,
 * and that entry's URL is opened through the Navigator singleton.
 */
package com.fenrora.cellar.view.magic;

import android.view.View;
import android.widget.AdapterView;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.bean.businessbean.WigetsBean;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
    final MagicPageBuilder owner;
    final WigetsBean bean;

    GridItemClickListener(MagicPageBuilder owner,WigetsBean bean){
        this.owner=owner;
        this.bean=bean;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes getItems() directly. This lines up because addToolbar gives the grid's
        // adapter this same list.
        ProductMaigcBean product = bean.getItems().get(position);
        Navigator.getInstance().openLink(product.getUrl());

    }
}
