/*
 * Adapter for a store's settlement bill list. It binds each settlement's date, real amount, amount
 * and state text into a recycled row. The list starts empty; setSettles swaps in the caller's
 * list, and the caller then announces the change with notifyDataSetChanged.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrora.cellar.bean.logicbean.O2oBillBean;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店账单
 */
public class SettleBillAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount and getView work before any data arrives.
     */
    private List<O2oBillBean.SettlesBean> settles = new ArrayList<O2oBillBean.SettlesBean>();
    private Context context;

    public SettleBillAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<O2oBillBean.SettlesBean> getSettles() {
        return settles;
    }
    public void setSettles(List<O2oBillBean.SettlesBean> settles) {
        this.settles = settles;
    }


    @Override
    public int getCount() {
        // Guards against setSettles(null), which shows as an empty list.
        return settles==null?0:settles.size();
    }

    @Override
    public Object getItem(int position) {
        return settles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        // A row is inflated only when no recycled one is supplied. All four texts are overwritten
        // on every bind, so reuse leaves nothing from the previous settlement.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.adapter_o2obillitem, null);
        }
        O2oBillBean.SettlesBean settlesBean = settles.get(position);
        TextView item_date =(TextView)ViewUtils.findViewWithCache(view,R.id.item_date);
        TextView item_fee =(TextView)ViewUtils.findViewWithCache(view,R.id.item_fee);
        TextView item_amount =(TextView)ViewUtils.findViewWithCache(view,R.id.item_amount);
        TextView item_state =(TextView)ViewUtils.findViewWithCache(view,R.id.item_state);
        item_date.setText(settlesBean.getDate());
        item_fee.setText(settlesBean.getReal_amount());
        item_amount.setText(settlesBean.getAmount());
        item_state.setText(settlesBean.getState());
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
