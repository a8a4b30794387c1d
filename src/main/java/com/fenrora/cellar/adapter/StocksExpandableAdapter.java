/*
 * Renders a product's spec tags as an expandable list: each group header shows a tag name, and its
 * one child is a grid of that tag's values. Value taps go to StockItemClickListener, which updates
 * the shared stock model and reports to the StockSelectListener given here.
 */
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
    /**
     * Package-private so StockItemClickListener can read the tags and notify the listener.
     */
    ProductBean.Stocks stocks;

    StockSelectListener listener;

    @Override
    public Object getGroup(int groupPosition) {
        return getTag(groupPosition);
    }

    public StocksExpandableAdapter(Context context, ProductBean.Stocks stocks,
                                   StockSelectListener listener) {
        this.context = context;
        this.stocks = stocks;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // Tags must be non-null; each tag is one group.
        return stocks.getTags().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        stocks.getTags().get(groupPosition).getValues().size();
        // all values of a tag are shown in a single grid child
        return 1;
    }

    public ProductBean.Stocks.TagsEntity getTag(int groupPosition) {
        return stocks.getTags().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Every group and child id is 0, so ids cannot be stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.header_gooddetail_stocks,
                    null);
        }

        TextView titleTV = (TextView) convertView.findViewById(R.id.title);
        titleTV.setText(stocks.getTags().get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new child view and StockValueAdapter are built on each call, ignoring convertView, so
        // the grid always reflects the model's current flags.
        convertView = LayoutInflater.from(context).inflate(R.layout.cell_gooddetail_stocks, null);

        GridView gridView = (GridView) convertView.findViewById(R.id.gridView);
        StockValueAdapter adapter = new StockValueAdapter(context, stocks.getTags().get(groupPosition)
                .getValues());
        gridView.setAdapter(adapter);
        // The listener captures this group's position and the grid's adapter so it can redraw the
        // grid after a tap.
        gridView.setOnItemClickListener(new StockItemClickListener(this, groupPosition, adapter));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list rows; taps are handled by the grid items inside
        // them.
        return false;
    }

    public interface StockSelectListener {
        void onSelectionChanged();
    }
}
