package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.ProductBean;
import com.sunnever.app.R;

/**
 * Goods Stock Expandable List Adapter
 *
 */
public class StocksExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    ProductBean.Stocks stocks;

    StockSelectListener listener;

    @Override
    public Object getGroup(int i) {
        return getTag(i);
    }

    public StocksExpandableAdapter(Context context, ProductBean.Stocks stocks,
                                   StockSelectListener listener) {
        this.context = context;
        this.stocks = stocks;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return stocks.getTags().size();
    }

    @Override
    public int getChildrenCount(int i) {
        stocks.getTags().get(i).getValues().size();
        // all values of a tag are shown in a single grid child
        return 1;
    }

    public ProductBean.Stocks.TagsEntity getTag(int i) {
        return stocks.getTags().get(i);
    }

    @Override
    public Object getChild(int i, int i2) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i2) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.header_gooddetail_stocks,
                    null);
        }

        TextView titleTV = (TextView) convertView.findViewById(R.id.title);
        titleTV.setText(stocks.getTags().get(i).getName());

        return convertView;
    }

    @Override
    public View getChildView(int i, int i2, boolean b, View convertView, ViewGroup viewGroup) {
        convertView = LayoutInflater.from(context).inflate(R.layout.cell_gooddetail_stocks, null);

        GridView gridView = (GridView) convertView.findViewById(R.id.gridView);
        StockValueAdapter adapter = new StockValueAdapter(context, stocks.getTags().get(i)
                .getValues());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new StockItemClickListener(this, i, adapter));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return false;
    }

    public interface StockSelectListener {
        void onSelectionChanged();
    }
}
