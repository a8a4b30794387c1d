/*
 * Handles taps in one spec group's grid. It picks the tapped value in the product's stock model,
 * clears the others in that group, tells the owner's StockSelectListener, then redraws the grid.
 * The model is shared with StocksExpandableAdapter, so selections last across grid rebuilds.
 */
package com.fenrora.cellar.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenrora.cellar.bean.businessbean.ProductBean;

class StockItemClickListener implements AdapterView.OnItemClickListener {

    final StocksExpandableAdapter stockAdapter;
    final int groupPosition;
    final StockValueAdapter valueAdapter;

    StockItemClickListener(StocksExpandableAdapter stockAdapter,
                           int groupPosition, StockValueAdapter valueAdapter) {

        this.stockAdapter = stockAdapter;
        this.groupPosition = groupPosition;
        this.valueAdapter = valueAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductBean.Stocks.TagsEntity.ValuesEntity value = stockAdapter.stocks.getTags()
                .get(groupPosition)
                .getValues()
                .get(position);

        // Tapping a value that is already selected does nothing, so a group cannot be emptied this
        // way. Matching is by id: with values A(1) and B(2), tapping B sets A false and B true.
        if (!value.isSelected()) {
            for (ProductBean.Stocks.TagsEntity.ValuesEntity v : stockAdapter.stocks.getTags().get(
                    groupPosition).getValues()) {

                if (v.getId() == value.getId()) {
                    v.setSelected(true);

                } else {
                    v.setSelected(false);
                }
            }

            // The owner is told before the grid redraws, so it reads the new selection from the
            // model.
            stockAdapter.listener.onSelectionChanged();
            valueAdapter.notifyDataSetChanged();
        }
    }
}
