package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Address management list: each row shows its edit and delete buttons.
 */
public class AddressAdapter extends BaseAdapter {
    private Context context;
    List<AddressItemBean> addresses = new ArrayList<AddressItemBean>();

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setAddresses(List<AddressItemBean> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.addresspayitem, null);
        }
        AddressItemBean bean = addresses.get(position);
        ((TextView) ViewUtils.findViewWithCache(convertView, R.id.name)).setText(bean.getUser());
        ((TextView) ViewUtils.findViewWithCache(convertView, R.id.phone)).setText(bean.getPhone());
        ((TextView) ViewUtils.findViewWithCache(convertView, R.id.address)).setText(bean.getAddress());
        ViewUtils.findViewWithCache(convertView, R.id.editarea).setVisibility(View.VISIBLE);
        ViewUtils.findViewWithCache(convertView, R.id.line).setVisibility(View.VISIBLE);
        // The listeners carry the row position, resolved against the list when tapped.
        ViewUtils.findViewWithCache(convertView, R.id.editbtn).setOnClickListener(new EditClickListener3(this, position));
        ViewUtils.findViewWithCache(convertView, R.id.delbtn).setOnClickListener(new DeleteClickListener3(this, position));
        return convertView;
    }
}
