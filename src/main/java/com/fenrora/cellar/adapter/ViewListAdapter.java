/*
 * Shows a caller-supplied list of prebuilt views as list rows. Each view is wrapped in a
 * LinearLayout inflated from magicitem_layout. A View can have only one parent, so getView
 * detaches the view from any earlier container before adding it to the current row. Every
 * CommonWebView entry is reloaded each time its row is bound.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.view.CommonWebView;
import com.fenrora.cellar.view.magic.MagicPageBuilder;
import com.sunnever.app.R;

import java.util.List;

public class ViewListAdapter extends BaseAdapter {
    private List<View> views;
    private Context context;

    private MagicPageBuilder pagerListener;
    protected int columnCount = ToastUtils.getColumnCount();

    public ViewListAdapter(Context context, List<View> views) {
        super();
        this.context = context;
        this.views = views;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Object getItem(int position) {
        return getViewAt(position);
    }


    @Override
    public int getCount() {

        // Requires a non-null views list; the count always matches that list.
        return views.size();

    }

    public View getViewAt(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemContainer = null;
        View view = getViewAt(position);

        if(convertView==null){
            itemContainer = LayoutInflater.from(context).inflate(R.layout.magicitem_layout, null);
        }else{
            itemContainer = convertView;
        }
        // This cast requires magicitem_layout's root, and any convertView given back, to be a
        // LinearLayout.
        LinearLayout layout = (LinearLayout)itemContainer;
        ViewGroup oldParent = (ViewGroup)view.getParent();
        // Detaching first avoids the IllegalStateException that addView throws for a child that
        // already has a parent. removeAllViews clears every child of that old parent, not just
        // this view.
        if(oldParent!=null){
            oldParent.removeAllViews();
        }
        // Empties a recycled wrapper that may still hold another position's view.
        layout.removeAllViews();
        layout.addView(view);


        // Web views are reloaded on each bind, so scrolling a row back into view reloads its
        // content.
        if(view instanceof CommonWebView){
            CommonWebView webView = (CommonWebView)view;
            webView.reloadContent();
        }
        return itemContainer;
    }
}
