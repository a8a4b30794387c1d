package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 上传图片的Adatper；
 */
public class ImageGridAdapter extends BaseAdapter {
    /**
     * Photo entries shown in the grid. setData may replace them, and getCount treats null as
     * empty.
     */
    List<cn.finalteam.galleryfinal.model.PhotoInfo> images;
    /**
     * Returns the same PhotoInfo as getImage; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return getImage(position);
    }

    /**
     * Receives long presses with the cell's position and the photo at that position.
     */
    public interface ImageLongClickListener{
        public void onImageLongClick(int position,cn.finalteam.galleryfinal.model.PhotoInfo photo);
    }

    public ImageLongClickListener getListener() {
        return listener;
    }

    public void setListener(ImageLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so ImageLongClickHandler can read it. It may be null, and then long presses
     * are ignored.
     */
    ImageLongClickListener listener;

    private Context context;

    /**
     * Starts with an empty list, so getCount returns 0 before any setData call.
     */
    public ImageGridAdapter(Context context) {
        images = new ArrayList<cn.finalteam.galleryfinal.model.PhotoInfo>();
        this.context = context;
    }
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<cn.finalteam.galleryfinal.model.PhotoInfo> getImages() {
        return images;
    }

    /**
     * Stores the caller's list itself. Null is allowed and shows an empty grid, because getCount
     * then returns 0 and no cell is bound.
     */
    public void setData(List<cn.finalteam.galleryfinal.model.PhotoInfo> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images==null?0:images.size();
    }

    public cn.finalteam.galleryfinal.model.PhotoInfo getImage(int position){
        return images.get(position);

    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_uploaditem, null);
        }

        cn.finalteam.galleryfinal.model.PhotoInfo photo = images.get(position);
        ImageView productimg = ViewUtils.findViewWithCache(convertView, R.id.product_img);
        ImageLoader.getInstance().displayImage(productimg, "file://"+photo.getPhotoPath());
        //绑定长按事件；
        bindLongClick(convertView, position);


        return convertView;
    }

    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
    }

    /**
     * A new handler per bind replaces the one left on a recycled view from its previous position.
     */
    private void bindLongClick(View v, int position) {
        v.setOnLongClickListener(new ImageLongClickHandler(this, position));
    }
}
