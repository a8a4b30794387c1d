/*
 * Opens the goods detail page for a tapped history row, finding the item by position in the list
 * shared with the adapter.
 */
package com.fenrora.cellar.view;

import android.view.View;
import android.widget.AdapterView;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.dbbean.GoodsDetailBean;

import java.util.List;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsHistoryDialog owner;
    final List items;

    HistoryItemClickListener(GoodsHistoryDialog dialog, List list) {
        owner = dialog;
        items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each entry is cast to GoodsDetailBean, so the list must hold only that type; its psn is
        // the navigation key.
        GoodsDetailBean prod = (GoodsDetailBean) items.get(position);
        Navigator.getInstance().toGoodsDetail(prod.getPsn());
    }
}
