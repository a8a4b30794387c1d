package com.fenrora.cellar.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenrora.cellar.bean.businessbean.ProductBean;

class StockItemClickListener implements AdapterView.OnItemClickListener {

    final StocksExpandableAdapter stockAdapter;
    final int position;
    final StockValueAdapter valueAdapter;

    StockItemClickListener(StocksExpandableAdapter stockAdapter,
                           int position, StockValueAdapter valueAdapter) {

        this.stockAdapter = stockAdapter;
        this.position = position;
        this.valueAdapter = valueAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductBean.Stocks.TagsEntity.ValuesEntity value = stockAdapter.stocks.getTags()
                .get(this.position)
                .getValues()
                .get(position);

        if (!value.isSelected()) {
            for (ProductBean.Stocks.TagsEntity.ValuesEntity v : stockAdapter.stocks.getTags().get(
                    this.position).getValues()) {

                if (v.getId() == value.getId()) {
                    v.setSelected(true);

                } else {
                    v.setSelected(false);
                }
            }

            stockAdapter.listener.onSelectionChanged();
            valueAdapter.notifyDataSetChanged();
        }
    }
}
