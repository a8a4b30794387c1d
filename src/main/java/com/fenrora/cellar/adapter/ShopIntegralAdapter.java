/*
 * Shows a points ledger. Each row inflates jfshopitem and writes one IntegralsBean's creation
 * time, type label, amount, used amount and end time as text. setItems can replace the list, and
 * getCount counts a null list as empty.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.ShopIntegralBean;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**积分商城
 */
public class ShopIntegralAdapter extends BaseAdapter{
    private Context context;
    /**
     * Starts empty so getCount is 0 before any data arrives.
     */
    private List<ShopIntegralBean.IntegralsBean> items=new ArrayList<>();
    public ShopIntegralAdapter(Context context) {
        this.context=context;
    }
    public Context getContext() {
        return context;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    public List<ShopIntegralBean.IntegralsBean> getItems() {
        return items;
    }
    /**
     * Replaces the list without notifying; call notifyDataSetChanged to redraw.
     */
    public void setItems(List<ShopIntegralBean.IntegralsBean> items) {
        this.items = items;
    }
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // No bounds check; a position outside the list throws from List.get.
        return items.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with a null root only when the list view passes no recycled row; otherwise the
        // given view is refilled.
        if(convertView==null) convertView= LayoutInflater.from(context).inflate(R.layout.jfshopitem,null);
        ShopIntegralBean.IntegralsBean integralsBean=items.get(position);
        TextView text_created_at= (TextView) ViewUtils.findViewWithCache(convertView,R.id.created_at);
        TextView text_type_cn=(TextView) ViewUtils.findViewWithCache(convertView,R.id.type_cn);
        TextView amout=(TextView) ViewUtils.findViewWithCache(convertView,R.id.amount);
        TextView used_amount=(TextView) ViewUtils.findViewWithCache(convertView,R.id.used_amount);
        TextView end_time=(TextView) ViewUtils.findViewWithCache(convertView,R.id.end_time);

        // Numeric and time fields go through String.valueOf, so they show as stored, with no date
        // or number formatting.
        text_created_at.setText(String.valueOf(integralsBean.getCreated_at()));
        text_type_cn.setText(integralsBean.getType_cn());
        amout.setText(String.valueOf(integralsBean.getAmount()));
        used_amount.setText(String.valueOf(integralsBean.getUsed_amount()));
        end_time.setText(String.valueOf(integralsBean.getEnd_time()));

        return convertView;
    }
    @Override
    public void notifyDataSetChanged() {
        // Adds nothing beyond the base notification.
        super.notifyDataSetChanged();
    }
}
