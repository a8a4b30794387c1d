/*
 * Lays out widget entries as image tiles with an optional title, each image inset by the same
 * margin on all sides. The three-argument constructor takes the margin in dp and converts it to
 * pixels once. The one-argument constructor leaves the margin at 0 and starts with an empty list.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.WigetsBean;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class WidgetAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private List<WigetsBean.AEntity> items;
    /**
     * Holds pixels, not dp, after construction.
     */
    private int padding=0;
    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }
    public WidgetAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.items=new ArrayList<WigetsBean.AEntity>();
    }
    public WidgetAdapter(Context context, List<WigetsBean.AEntity> entities, int padding) {
        this.items=entities;
        this.inflater = LayoutInflater.from(context);
        this.padding=ToastUtils.dpToPx(padding);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so ids cannot tell rows apart.
        return 0;
    }

    public WigetsBean.AEntity getEntity(int position){
        return this.items.get(position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WigetsBean.AEntity entity = getEntity(position);
        if (convertView == null) {
            // Inflating against the parent without attaching it lets the root's layout attributes
            // be resolved for the list view.
            convertView = this.inflater.inflate(R.layout.adapter_item_layout, parent, false);
        }
        ImageView iv= (ImageView) ViewUtils.findViewWithCache(convertView,R.id.imgview);
        //padding设置
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // New MATCH_PARENT params are built on every bind, so the image fills the tile minus the
        // same margin on each side.
        layoutParams.setMargins(padding,padding,padding,padding);
        iv.setLayoutParams(layoutParams);
        //图片的设置
        if(StringUtils.isNotEmpty(entity.getImg())) {
            // Runs only for a non-empty img; otherwise the image view keeps what it showed before.
            ImageLoader.getInstance().displayFallback(iv, ApiUrls.resolveUrl(entity.getImg()));
        }
        //文字设置
        TextView tv_title=(TextView)  ViewUtils.findViewWithCache(convertView,R.id.title);
        if(StringUtils.isNotEmpty(entity.getTitle())) {
            tv_title.setText(entity.getTitle());
        }else{
            // Clearing the text keeps a recycled tile from showing the previous title.
            tv_title.setText(null);
        }
        return convertView;
    }
}
