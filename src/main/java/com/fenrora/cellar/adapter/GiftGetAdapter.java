/*
 * Binds a list of Gift_GetBean entries to gift_row_item_get rows, showing each entry's avatar,
 * nickname, name and cover image. The items list is package-visible so GiftGetItemClickListener
 * can read it when a row is tapped. Each row gets a new listener that holds this adapter and the
 * row's position, and a click opens gift details for that entry's id. Callers fill the list
 * through setItems or addItems, then call notifyDataSetChanged so the view asks getCount and
 * getView again.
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
import com.fenrora.cellar.bean.businessbean.Gift_GetBean;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.CircleImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName : GiftGetAdapter
 */
public class GiftGetAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Package-visible so the click listener can read this list directly at click time; it sees
     * whichever list is current when the tap happens.
     */
    List<Gift_GetBean> items = new ArrayList<Gift_GetBean>();
    
    public GiftGetAdapter(Context context)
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
    
    public List<Gift_GetBean> getItems()
    {
        return items;
    }
    
    public void setItems(List<Gift_GetBean> items)
    {
        this.items = items;
    }
    
    public void addItems(List<Gift_GetBean> list)
    {
        // Recreates the list if setItems(null) was called earlier, so appending still works.
        if (null == items) { items = new ArrayList<Gift_GetBean>(); }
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
        // The position is used as the id, so ids shift when entries are inserted or removed.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (null == convertView)
        {
            // Inflates only when no recycled row is given; a recycled row keeps its children, so
            // every field below is rebound on each call.
            convertView = LayoutInflater.from(context).inflate(R.layout.gift_row_item_get, null);
        }
        Gift_GetBean bean = items.get(position);
        CircleImageView avatar = (CircleImageView) ViewUtils.findViewWithCache(convertView, R.id.avatar);
        TextView nickname = (TextView) ViewUtils.findViewWithCache(convertView, R.id.nickname);
        TextView name = (TextView) ViewUtils.findViewWithCache(convertView, R.id.name);
        ImageView cover = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.cover);
        
        ImageLoader.getInstance().displayFallback(avatar, bean.getAvatar());
        nickname.setText(bean.getNickname());
        name.setText(bean.getName());
        ImageLoader.getInstance().displayFallback(cover, ApiUrls.resolveUrl(bean.getCover()));
        
        // The listener is replaced on every bind because a recycled row may still carry a listener
        // for an earlier position.
        bindClickListener(convertView, position);
        
        return convertView;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }
    
    private void bindClickListener(View view, int position)
    {
        view.setOnClickListener(new GiftGetItemClickListener(this, position));
    }
}
