/*
 * Lists who received gifts, reusing the gift_row_item_get layout to show each GiftShowItemBean's
 * avatar, user name, gift name and cover. It attaches no click listeners and hides the layout's
 * arrow view, so rows are display-only. The private list is filled through setItems or addItems,
 * followed by notifyDataSetChanged.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.GiftShowItemBean;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.CircleImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName : GiftShowAdapter
 */
public class GiftShowAdapter extends BaseAdapter
{
    private Context context;
    private List<GiftShowItemBean> items = new ArrayList<GiftShowItemBean>();
    
    public GiftShowAdapter(Context context)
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
    
    public List<GiftShowItemBean> getItems()
    {
        return items;
    }
    
    public void setItems(List<GiftShowItemBean> items)
    {
        this.items = items;
    }
    
    public void addItems(List<GiftShowItemBean> list)
    {
        // Recreates the list if it was set to null, so appending does not need a prior setItems.
        if (null == items) { items = new ArrayList<GiftShowItemBean>(); }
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
        // The position is used as the id.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (null == convertView)
        {
            // Shares its layout with GiftGetAdapter; the differences are applied on each bind
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.gift_row_item_get, null);
        }
        GiftShowItemBean bean = items.get(position);
        CircleImageView avatar = (CircleImageView) ViewUtils.findViewWithCache(convertView, R.id.avatar);
        TextView nickname = (TextView) ViewUtils.findViewWithCache(convertView, R.id.nickname);
        TextView name = (TextView) ViewUtils.findViewWithCache(convertView, R.id.name);
        ImageView cover = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.cover);
        View arrow = ViewUtils.findViewWithCache(convertView, R.id.arrow);
        
        // Hidden on every bind because this adapter attaches no click handler to the row.
        arrow.setVisibility(View.GONE);
        ImageLoader.getInstance().displayFallback(avatar, bean.getAvatar());
        // Places the user name before a fixed suffix through %s, where GiftGetAdapter shows the
        // nickname field as it is.
        nickname.setText(String.format("%s抢到了:", bean.getUser_name()));
        name.setText(bean.getName());
        ImageLoader.getInstance().displayFallback(cover, ApiUrls.resolveUrl(bean.getCover()));
        return convertView;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }
}
