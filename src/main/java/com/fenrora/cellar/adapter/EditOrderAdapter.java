/*
 * Adapter for editing an order's list of image entries. An entry without a URL renders as the
 * add-new-item tile, and any other entry renders as a thumbnail with a delete control. Delete taps
 * go to EditOrderDeleteClickListener with this adapter and the row position. Rows are inflated
 * fresh on every getView and convertView is ignored, so no view state carries over between
 * entries.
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
import com.fenrora.cellar.bean.logicbean.O2oEditBean;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑开单
 */
public class EditOrderAdapter extends BaseAdapter {

    /**
     * Package-visible because EditOrderDeleteConfirm removes entries from this list directly.
     */
    List<O2oEditBean> entries;
    private Context context;

    public EditOrderAdapter(Context context) {
        entries = new ArrayList<O2oEditBean>();
        this.context = context;
    }

    public EditOrderAdapter(Context context,List<O2oEditBean> entries) {
        this.entries = entries;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<O2oEditBean> getEntries() {
        return entries;
    }

    public void setEntries(List<O2oEditBean> entries) {
        this.entries = entries;
    }
    public void addEntries(List<O2oEditBean> entries) {
        // Creates the list lazily, so adding works after setEntries(null) or after the second
        // constructor got a null list.
        if(this.entries==null)this.entries=new ArrayList<>();
        this.entries.addAll(entries);
    }

    @Override
    public int getCount() {
        // A null list reads as empty instead of failing inside the list view.
        return entries==null?0:entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public O2oEditBean getEntry(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        O2oEditBean entryItem = entries.get(position);
        View rowView=null;
        // An empty or missing URL selects the add-new-item layout. For example, an entry with url
        // "" shows the add tile and gets no delete listener.
        if(!StringUtils.isNotEmpty(entryItem.getUrl())){
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_addnewitem, null);
        }else{
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_product_selitem, null);
            ImageView myimg = (ImageView) ViewUtils.findViewWithCache(rowView, R.id.myimg);
            TextView item_del = (TextView) ViewUtils.findViewWithCache(rowView, R.id.item_del);
            String imgUrl = StringUtils.isNotEmpty(entryItem.getUrl())?entryItem.getUrl():entryItem.getPhotoInfo().getPhotoPath();
            if(imgUrl.indexOf("http://")==-1&&imgUrl.indexOf("https://")==-1)imgUrl="file://"+imgUrl;
            ImageLoader.getInstance().displayImage(myimg,imgUrl);
            // The listener keeps the position captured at bind time.
            bindDeleteListener(item_del,position);
        }
        return rowView;
    }

    public void bindDeleteListener(View view,int position){
        view.setOnClickListener(new EditOrderDeleteClickListener(this, position));

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
