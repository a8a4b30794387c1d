/*
 * Shows the products of one gift order as gift_orderdtlitem rows, each with cover image, name,
 * extra info, quantity and price from a Gift_OrderDtlBean.ProductInfoEntity. Unlike the other gift
 * adapters, its list is private and it attaches no click handling, so rows are display-only. The
 * list is supplied through setItems or addItems, after which notifyDataSetChanged makes the view
 * call getView for each position.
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
import com.fenrora.cellar.bean.businessbean.Gift_OrderDtlBean;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.PricesTextView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class GiftOrderDetailAdapter extends BaseAdapter
{
    private Context context;
    private List<Gift_OrderDtlBean.ProductInfoEntity> items = new ArrayList<Gift_OrderDtlBean.ProductInfoEntity>();
    
    public GiftOrderDetailAdapter(Context context)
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
    
    public List<Gift_OrderDtlBean.ProductInfoEntity> getItems()
    {
        return items;
    }
    
    public void setItems(List<Gift_OrderDtlBean.ProductInfoEntity> items)
    {
        this.items = items;
    }
    
    public void addItems(List<Gift_OrderDtlBean.ProductInfoEntity> list)
    {
        // Recreates the list if it was set to null, then appends.
        if (null == items) { items = new ArrayList<Gift_OrderDtlBean.ProductInfoEntity>(); }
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
        // The position doubles as the id; no entity field is used.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (null == convertView)
        {
            // Inflates only when nothing is recycled; otherwise the existing row is reused and all
            // of its children are overwritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.gift_orderdtlitem, null);
        }
        Gift_OrderDtlBean.ProductInfoEntity bean = items.get(position);
        ImageView goodsImg = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.goodsimg);
        TextView name = (TextView) ViewUtils.findViewWithCache(convertView, R.id.name);
        TextView size = (TextView) ViewUtils.findViewWithCache(convertView, R.id.extra_info);
        TextView quantity = (TextView) ViewUtils.findViewWithCache(convertView, R.id.quantity);
        PricesTextView price = (PricesTextView) ViewUtils.findViewWithCache(convertView, R.id.price);
        ImageLoader.getInstance().displayFallback(goodsImg, ApiUrls.resolveUrl(bean.getCover()));
        name.setText(bean.getName());
        size.setText(bean.getExtra_info());
        // The quantity is inserted after a fixed label through %s, so a quantity of 3 shows that
        // label followed by 3.
        quantity.setText(String.format("数量:%s", bean.getQuantity()));
        // The price goes to the custom PricesTextView through setPrice rather than setText.
        price.setPrice(bean.getPrice());
        return convertView;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }
}
