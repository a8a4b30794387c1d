/*
 * Backs a list of saved favourites. Each row shows the photo, title, current price, struck-through
 * original price and discount, plus a delete button and a checkbox that appear only in edit mode.
 * Each row's actions are separate listener objects built from this adapter and the row position,
 * and they reach back into items and context through it. Adding to cart takes two calls:
 * loadProductForCart requests the product details and reports to ProductInfoCallback, and
 * addToCart builds the cart request from a product detail bean.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.ProductDtlBean;
import com.fenrora.cellar.bean.businessbean.CollectionBean;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.DiscountTextView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RecyclerImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {

    CollectionListener listener;
    /**
     * Read in getView to show or hide the delete button and checkbox, so a change shows only after
     * notifyDataSetChanged. It is a boxed Boolean, so setting null would fail when getView unboxes
     * it.
     */
    private Boolean editMode = false;
    /**
     * Starts empty so that getCount works with the one-argument constructor. The other constructor
     * and setItems keep the caller's list itself.
     */
    List<CollectionBean> items = new ArrayList<>();
    Context context;

    public CollectionAdapter(Context mContext) {
        context = mContext;
    }

    public CollectionAdapter(Context mContext, List<CollectionBean> collections) {
        items = collections;
        context = mContext;
    }

    public CollectionListener getListener() {
        return listener;
    }

    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    public Boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<CollectionBean> getItems() {
        return items;
    }

    /**
     * Replaces the list without redrawing; call notifyDataSetChanged afterwards.
     */
    public void setItems(List<CollectionBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.collectitem_row, null);
        }
        CollectionBean collection = items.get(position);
        RecyclerImageView goodsimg = (RecyclerImageView) ViewUtils.findViewWithCache(
                convertView, R.id.goodsimg);
        TextView goodstitle = (TextView) ViewUtils.findViewWithCache(
                convertView, R.id.goodstitle);
        PricesTextView price = (PricesTextView) ViewUtils.findViewWithCache(
                convertView, R.id.price);
        PricesTextView pricessrc = (PricesTextView) ViewUtils.findViewWithCache(
                convertView, R.id.pricessrc);
        DiscountTextView discountTextView = (DiscountTextView) ViewUtils.findViewWithCache(
                convertView, R.id.discount);
        ImageButton delete = (ImageButton) ViewUtils.findViewWithCache(
                convertView, R.id.delete);
        ImageButton addcart = (ImageButton) ViewUtils.findViewWithCache(
                convertView, R.id.addcart);
        CheckBox checkBox = (CheckBox) ViewUtils.findViewWithCache(
                convertView, R.id.checkbox);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The checked state always comes from the bean, so a recycled checkbox never keeps the
        // state of the row it showed before.
        checkBox.setChecked(collection.isselected() ? true : false);
        bindCheckClick(checkBox, position);
        ImageLoader.getInstance().displayFallback(goodsimg, ApiUrls.resolveUrl(collection.getPhoto()));
        goodstitle.setText(collection.getName());
        price.setText(collection.getPrice());
        pricessrc.setText(collection.getOrigin_price());
        // Draws the original price with a strike-through line.
        pricessrc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        discountTextView.setText(collection.getRebate());
        // Listeners are rebound on every bind with the current position, so a recycled view acts
        // on the row it now shows.
        bindDeleteClick(delete, position);
        bindAddCartClick(addcart, position);
        bindImageClick(goodsimg, position);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private void bindDeleteClick(View deleteView, int position) {
        deleteView.setOnClickListener(new CollectionDeleteClick(this, position));
    }

    private void bindImageClick(View imageView, int position) {
        imageView.setOnClickListener(new CollectionImageClick(this, position));
    }

    private void bindAddCartClick(View addCartView, int position) {
        addCartView.setOnClickListener(new CollectionAddCartClick(this, position));
    }

    void loadProductForCart(String pid) {
        ApiRequests.loadProductDetail(pid, new ProductInfoCallback(this));
    }

    void addToCart(ProductDtlBean prod) {
        // A product needs at least one stock entry. A null stock holder, a null list or an empty
        // list only shows a stock-error toast, and nothing is sent.
        if (prod.getStocks() != null && prod.getStocks().getStocks() != null && prod.getStocks().getStocks().size() != 0) {

            // Only the first stock entry is used; its id and normalized name go into the cart
            // request.
            String stockId = String.valueOf(prod.getStocks().getStocks().get(0).getId());
            String stockname = NumberUtil.normalize(prod.getStocks().getStocks().get(0).getName());

            // The server's reply is handled by AddCartCallback, built with this adapter.
            ApiRequests.addToCart(String.valueOf(prod.getId()), "0", "1", stockname, "", stockId, "", "", new AddCartCallback(this));
        } else {
            ToastUtils.showToast("商品库存异常");
        }
    }

    /**
     * Sets every bean's selection flag and then redraws; an empty list just redraws.
     */
    public void selectAll(boolean checked) {
        for (CollectionBean bean : items) {
            bean.setIsselected(checked);
        }
        notifyDataSetChanged();
    }

    private void bindCheckClick(CheckBox checkBox, int position) {
        checkBox.setOnClickListener(new CollectionCheckClick(this, position));
    }

    /**
     * Callback that takes a row position.
     */
    public interface CollectionListener {

        public void onPositionChanged(int position);
    }
}
