/*
 * Renders the shopping cart from BuyCartItemBean rows inflated from buycartitem. Row taps change
 * state in one of two ways. Some change it locally: the selected flag is flipped, then the list is
 * redrawn. Others go through a server request, and its success callback updates the bean and
 * redraws. Every redraw goes through the overridden notifyDataSetChanged, which also tells the
 * CartListener, so the host can recompute totals from the current items. setItems and getItems
 * share the list by reference.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.CurrencyFormats;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.NTextView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RecyclerImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for cart rows. Each row's controls get a listener holding this adapter and the row
 * position. Handlers look the item up by that position, not by a stored bean.
 */
public class CartAdapter extends BaseAdapter {

    /**
     * May be null; notifyDataSetChanged and CartDeleteSuccess both check before calling it.
     */
    CartListener listener;
    /**
     * Package-visible so the click handlers can index it. setItems may replace it with null, which
     * getCount treats as empty.
     */
    List<BuyCartItemBean> items = new ArrayList<BuyCartItemBean>();
    Context context;

    public void setListener(CartListener listener) {
        this.listener = listener;
    }

    public CartAdapter(Context mContext) {
        context = mContext;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Stored and returned only. getView does not read it when drawing rows.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public List<BuyCartItemBean> getItems() {
        return items;
    }

    public void setItems(List<BuyCartItemBean> items) {
        // Does not redraw. Callers call notifyDataSetChanged after replacing the list, and that
        // also fires onDataChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for. getItem and getView index the
        // list directly and are only reached while the count is above zero.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for positions outside the list. The view machinery only asks for rows below
        // getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when an item is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their earlier state, so the checkbox, icon visibility and listeners
        // below are rewritten on every call.
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_* attributes from buycartitem are
            // ignored.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.buycartitem, null);

        }

        // The bean is read fresh at this position on each call. Handlers later read the list again
        // by the same position, so the list must not be reordered between bind and tap without a
        // redraw.
        final BuyCartItemBean bean = items.get(position);
        CheckBox checkBox = (CheckBox) ViewUtils.findViewWithCache(convertView, R.id.checkbox);
        if (bean.isselected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // Listeners are rebound on every call because a recycled row's old listener would still
        // carry the previous row's position.
        bindCheckClick(checkBox, position);

        NTextView goodsTitle = (NTextView) ViewUtils.findViewWithCache(
                convertView, R.id.name);
        goodsTitle.setText(bean.getName());

        RecyclerImageView goodsImg = (RecyclerImageView) ViewUtils.findViewWithCache(
                convertView, R.id.goodsimg);

        if (StringUtils.isNotEmpty(bean.getPhoto())) {
            // Only a non-empty photo path is resolved with ApiUrls.resolveUrl and handed to the
            // image loader.
            ImageLoader.getInstance().displayFallback(goodsImg, ApiUrls.resolveUrl(bean.getPhoto()));
        }

        PricesTextView priceText = (PricesTextView) ViewUtils.findViewWithCache(
                convertView, R.id.price);
        priceText.setText(bean.getPrice());
        PricesTextView orgin_price = (PricesTextView) ViewUtils.findViewWithCache(
                convertView, R.id.orgin_price);
        orgin_price.setText(bean.getOrigin_price());
        // setFlags replaces all paint flags with the strike-through flag rather than adding it to
        // the existing ones.
        orgin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView jixuan_txt = (TextView) ViewUtils.findViewWithCache(
                convertView, R.id.memo);
        jixuan_txt.setText(bean.getExtra_info());
        // Every use of stock_qty is null-guarded, so a row without that view simply skips the
        // stock text.
        TextView stock_qty = (TextView) ViewUtils.findViewWithCache(convertView, R.id.stock_qty);

        // The order matters: positive stock shows the count, then a disabled item overwrites it
        // with the red off-shelf label because that block runs second.
        if (stock_qty != null && bean.getStock_quantity() > 0) {
            stock_qty.setTextColor(getContext().getResources().getColor(R.color.font_color_orginprice));
            // For example, a stock of 12 shows 库存:12.
            stock_qty.setText(String.format("库存:%s", bean.getStock_quantity()));
        } else if (stock_qty != null) {
            // Clears text left from a recycled row when stock is zero or less.
            stock_qty.setText(null);
        }
        if (stock_qty != null && !bean.isEnabled()) {
            stock_qty.setTextColor(getContext().getResources().getColor(android.R.color.holo_red_light));
            stock_qty.setText("已下架");
        }

        EditText qty = (EditText) ViewUtils.findViewWithCache(convertView, R.id.qty);
        // Shows the bean's current quantity. The add and remove buttons compute the next value
        // from the bean, not from this field.
        qty.setText(String.valueOf(bean.getQuantity()));
        ImageButton addBtn = (ImageButton) ViewUtils.findViewWithCache(
                convertView, R.id.addQty);
        bindAddClick(addBtn, position);

        ImageButton removeBtn = (ImageButton) ViewUtils.findViewWithCache(
                convertView, R.id.removeQty);
        bindRemoveClick(removeBtn, position);

        TextView qtyPrice = (TextView) ViewUtils.findViewWithCache(
                convertView, R.id.qtyprice);
        // Recomputed on every bind. A success callback that changes the quantity and redraws
        // therefore also refreshes the subtotal.
        updateSubtotal(qtyPrice, position);

        if (bean.isSeckill_flag()) {
            ViewUtils.findViewWithCache(
                    convertView, R.id.icon_ms).setVisibility(View.VISIBLE);
        } else {
            ViewUtils.findViewWithCache(
                    convertView, R.id.icon_ms).setVisibility(View.GONE);
        }
        LinearLayout jfprodcutShow = (LinearLayout) ViewUtils.findViewWithCache(
                convertView, R.id.jfprodcutShow);
        if (bean.is_integral()) {
            ((TextView) ViewUtils.findViewWithCache(convertView, R.id.jfqty)).setText(String.valueOf(bean.getIntegral()));
            jfprodcutShow.setVisibility(View.VISIBLE);
        } else {
            jfprodcutShow.setVisibility(View.GONE);
        }

        View deleteBtn = ViewUtils.findViewWithCache(
                convertView, R.id.delproduct);
        bindDeleteClick(deleteBtn, position);

        // Both the image and the title open the goods detail for this row.
        bindDetailClick(goodsImg, position);
        bindDetailClick(goodsTitle, position);
        return convertView;
    }

    /**
     * Every refresh, including those from selectAll and a successful quantity update, also calls
     * onDataChanged on the listener when one is set.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    private void bindDeleteClick(View deleteButton, int position) {
        deleteButton.setOnClickListener(new CartDeleteClick(this, position));
    }

    private void bindAddClick(View addView, int position) {
        addView.setOnClickListener(new CartAddClick(this, position));
    }

    private void bindRemoveClick(View removeView, int position) {
        removeView.setOnClickListener(new CartRemoveClick(this, position));
    }

    /**
     * Only sends the request. The bean's quantity and the row change only in the success callback,
     * so a failed update leaves the shown quantity as it was.
     */
    final void updateQuantity(int id, int qty, final int position) {
        // AppEnter.giftFlag is read when the request is sent. The callback is built with this
        // adapter, the position and the requested quantity. id comes from the bean, and qty is the
        // current quantity plus or minus one.
        ApiRequests.updateCartQuantity(id, qty, AppEnter.giftFlag, new CartQtyUpdateCallback(this, position, qty));

    }


    private void bindCheckClick(CheckBox checkBox, int position) {
        // A click listener is used rather than a checked-change listener. The setChecked calls in
        // getView therefore never trigger it, and only user taps toggle the flag.
        checkBox.setOnClickListener(new CartCheckClick(this, position));

    }

    /**
     * Subtotal is the price string parsed as a double times the quantity. For example, a price of
     * "12.5" and a quantity of 3 format 37.5. A non-numeric or null price throws here.
     */
    private void updateSubtotal(TextView qtyPrice, int position) {
        final BuyCartItemBean bean = items.get(position);
        qtyPrice.setText(CurrencyFormats.getCurrencyFormat().format(
                Double.valueOf(bean.getPrice())
                        * bean.getQuantity()));
    }


    /**
     * Sets the flag on every item, then refreshes once, which also fires onDataChanged.
     */
    public void selectAll(boolean checked) {
        for (BuyCartItemBean bean : items) {
            bean.setIsselected(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Writes one error-level log line per item containing only its selected flag.
     */
    public void logSelection() {
        for (BuyCartItemBean bean : items) {
            Logger.logError(String.format("select:%s", bean.isselected()));
        }
    }


    private void bindDetailClick(View goodsImg, int position) {
        goodsImg.setOnClickListener(new CartDetailClick(this, position));
    }

    /**
     * onDataChanged is fired from notifyDataSetChanged.
     */
    public interface CartListener {

        public void onDataChanged();

        /**
         * Fired by CartDeleteSuccess after a row is removed on the server, following the
         * onDataChanged from that redraw.
         */
        public void onCleared();
    }
}
