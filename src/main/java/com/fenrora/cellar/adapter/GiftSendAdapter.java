/*
 * Lists gifts the user has sent, binding each Gift_SendBean to a gift_row_item row with cover,
 * name, formatted order time and a used-of-total gift count. Each row has two buttons. The details
 * button opens the order detail screen for the bean's id. The getdtl button opens the gift show
 * screen with the whole bean and is hidden for unpaid gifts. Both buttons get new listeners on
 * every bind; each listener holds this adapter and the position and reads the package-visible
 * items list when tapped.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.Gift_SendBean;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName : GiftSendAdapter
 */
public class GiftSendAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Package-visible so GiftSendDetailsClickListener and GiftSendGetDtlClickListener can read the
     * current list on click.
     */
    List<Gift_SendBean> items = new ArrayList<Gift_SendBean>();
    
    public GiftSendAdapter(Context context)
    {
        this.context = context;
    }
    
    public Context getContext()
    {
        return context;
    }
    
    public void setContext(Context context)
    {
        this.context = context;
    }
    
    public List<Gift_SendBean> getItems()
    {
        return items;
    }
    
    public void setItems(List<Gift_SendBean> items)
    {
        this.items = items;
    }
    
    public void addItems(List<Gift_SendBean> list)
    {
        // Recreates the list if setItems(null) left it null, so appending still works.
        if (null == items) { items = new ArrayList<Gift_SendBean>(); }
        items.addAll(list);
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (null == convertView)
        {
            // Inflates only without a recycled row; all children are rebound below either way.
            convertView = LayoutInflater.from(context).inflate(R.layout.gift_row_item, null);
        }
        Gift_SendBean bean = items.get(position);
        ImageView cover = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.cover);
        TextView name = (TextView) ViewUtils.findViewWithCache(convertView, R.id.name);
        TextView orderTime = (TextView) ViewUtils.findViewWithCache(convertView, R.id.order_time);
        TextView giftnum = (TextView) ViewUtils.findViewWithCache(convertView, R.id.giftnum);
        Button details = (Button) ViewUtils.findViewWithCache(convertView, R.id.details);
        Button getdtl = (Button) ViewUtils.findViewWithCache(convertView, R.id.getdtl);
        
        ImageLoader.getInstance().displayFallback(cover, ApiUrls.resolveUrl(bean.getCover()));
        name.setText(bean.getName());
        // ToastUtils.formatTime turns the raw order time into display text.
        orderTime.setText(ToastUtils.formatTime(bean.getOrder_time()));
        // Shows used over total; for example, 3 used of 5 gives 3/5.
        giftnum.setText(String.format("%s/%s", bean.getUsed_gift_num(), bean.getTotal_gift_num()));
        // Both states are set because the row may be recycled from a paid or an unpaid bean;
        // setting only one case would leave the earlier state showing.
        getdtl.setVisibility(bean.isUnpaid() ? View.GONE : View.VISIBLE);
        // Listeners are rebound on each call so a recycled row's buttons act on this position, not
        // the one the row showed before.
        bindDetailsClick(details, position);
        bindGetDtlClick(getdtl, position);
        return convertView;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }
    
    private void bindDetailsClick(View view, int position)
    {
        view.setOnClickListener(new GiftSendDetailsClickListener(this, position));
    }
    
    private void bindGetDtlClick(View view, int position)
    {
        view.setOnClickListener(new GiftSendGetDtlClickListener(this, position));
    }
}
