/*
 * Renders cart entries for a settlement list, one row per entry. A provider header shows on
 * entries flagged first, and a footer shows on entries flagged last. The footer holds the fee, an
 * optional full-cut message and a subtotal. The subtotal is summed over every entry sharing the
 * provider id, less the provider's cut. Tapping the image or name opens goods detail through
 * CartProductClickListener, and the full-cut area opens the promotion's goods list. Rows are
 * recycled, so each optional area is explicitly shown or hidden on every bind.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.bean.businessbean.CarlistItemBean;
import com.fenrora.cellar.api.CurrencyFormats;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RowView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored and exposed through accessors; getView does not read it.
     */
    private int viewMode;
    private List<CarlistItemBean> items;

    /**
     * Kept for callers through accessors; rows render the same whatever its value.
     */
    private boolean selectMode = false;
    /**
     * Package-private so CartCheckChangeListener can test whether a listener is set.
     */
    CartItemListener listener;
    private void bindCheckBox(CheckBox box, int position) {
        box.setOnCheckedChangeListener(new CartCheckChangeListener(this));
    }

    private void bindClick(View v, int position) {
        v.setOnClickListener(new CartEmptyClickListener(this));
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public CartItemListener getListener() {
        return listener;
    }

    public void setListener(CartItemListener listener) {
        this.listener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public List<CarlistItemBean> getItems() {
        return items;
    }

    public void setItems(List<CarlistItemBean> items) {
        this.items = items;
    }

    /**
     * Starts with an empty list, which setItems may later replace.
     */
    public CartListAdapter(Context context, String productId) {
        items = new ArrayList<CarlistItemBean>();
        this.context = context;
    }

    /**
     * Keeps the caller's list reference itself. Later changes to that list show after
     * notifyDataSetChanged.
     */
    public CartListAdapter(Context context, List<CarlistItemBean> items) {

        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Requires a non-null items list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates settlement_item only when there is no recycled view. Every later lookup goes
        // through ViewUtils.findViewWithCache on this view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.settlement_item, null);
        }

        CarlistItemBean itemBean = items.get(position);
        BuyCartItemBean bean = itemBean.getItem();

        ImageView productimg = ViewUtils.findViewWithCache(convertView, R.id.image);

        TextView productname = ViewUtils.findViewWithCache(convertView, R.id.name);
        TextView productQty = ViewUtils.findViewWithCache(convertView, R.id.qty);
        TextView productSku = ViewUtils.findViewWithCache(convertView, R.id.info);
        PricesTextView productPrice = ViewUtils.findViewWithCache(convertView, R.id.price);
        RowView row_fee = ViewUtils.findViewWithCache(convertView, R.id.rowview_fee);
        // The header shows only on the first entry of a provider group. Otherwise it is hidden
        // explicitly, because a recycled view may still show a previous row's header.
        if (itemBean.isFirst()) {
            TextView title = ViewUtils.findViewWithCache(convertView, R.id.provider_name);
            title.setText(itemBean.getProvider_name());
            ViewUtils.findViewWithCache(convertView, R.id.provider_area).setVisibility(View.VISIBLE);
        } else {
            ViewUtils.findViewWithCache(convertView, R.id.provider_area).setVisibility(View.GONE);
        }
        // Footer with fee, full-cut message and subtotal, shown only on the last entry of a group.
        if (itemBean.isLast()) {
            TextView qtyprice = ViewUtils.findViewWithCache(convertView, R.id.qtyprice);

            ViewUtils.findViewWithCache(convertView, R.id.provider_bottom).setVisibility(View.VISIBLE);
            // The message area is shown, and its click listener attached, only when the provider's
            // full-cut flag is set. It is hidden otherwise for recycled views.
            if (itemBean.isProvider_full_cut_flag()) {
                View full_cut_msg_area = ViewUtils.findViewWithCache(convertView, R.id.full_cut_msg_area);
                full_cut_msg_area.setVisibility(View.VISIBLE);
                full_cut_msg_area.setOnClickListener(new CartFullCutClickListener(this, itemBean));
                TextView text = ViewUtils.findViewWithCache(convertView, R.id.full_text);
                text.setText(String.format("活动商品已购满%s,已减%s元", itemBean.getProvider_full_cut_inspect().getCurrent(), itemBean.getProvider_full_cut_inspect().getCut()));
            } else {
                ViewUtils.findViewWithCache(convertView, R.id.full_cut_msg_area).setVisibility(View.GONE);
            }
            row_fee.setRightText(itemBean.getDisplay_fee());
            // Passes a color resource id, not a resolved color value.
            row_fee.setRightTextColor(R.color.font_color_price);
            TextView sumpay = ViewUtils.findViewWithCache(convertView, R.id.sumpay);
            sumpay.setVisibility(View.VISIBLE);
            double totalprice = 0;

            // Scans the whole list, not only adjacent rows, so entries with the same provider id
            // anywhere in the list are included. For example, counters parsed to 30.0 and 20.5
            // give a total of 50.5.
            for (CarlistItemBean _item : items) {
                if (_item.getProvider_id() == itemBean.getProvider_id()) {
                    totalprice +=NumberUtil.parseDouble(_item.getItem().getDisplay_counter());
                }
            }

            // Subtracts the cut whenever a full-cut inspect object exists, even if the flag is
            // false, and subtracts 0 when it is null. For example, 50.5 with a cut of 10 displays
            // 40.5 formatted by CurrencyFormats.
            sumpay.setText(String.format("小计:%s", CurrencyFormats.getCurrencyFormat().format(totalprice-(itemBean.getProvider_full_cut_inspect() == null ? 0 :itemBean.getProvider_full_cut_inspect().getCut()) )));
        } else {
            ViewUtils.findViewWithCache(convertView, R.id.provider_bottom).setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayFallback(productimg, ApiUrls.resolveUrl(bean.getConver()));
        productname.setText(bean.getName());
        productQty.setText("X" + bean.getQuantity());
        productSku.setText(bean.getExtra_info());
        productPrice.setText(bean.getDisplay_price());

        //显示积分支付字样;
        LinearLayout lnjfshow = ViewUtils.findViewWithCache(convertView, R.id.jfprodcutShow);

        // The points block is shown only for integral items, with the integral count. It is reset
        // to GONE otherwise because the row may be recycled.
        if (bean.is_integral()) {
            TextView jfnum = ViewUtils.findViewWithCache(convertView, R.id.jfqty);
            jfnum.setText(String.valueOf(bean.getIntegral()));
            lnjfshow.setVisibility(View.VISIBLE);
        } else {
            lnjfshow.setVisibility(View.GONE);
        }


        // Each bind creates new listeners, replacing those left on a recycled view. They capture
        // this entry's item, so taps open that item's detail.
        bindItemClick(productimg, bean);
        bindItemClick(productname, bean);
        return convertView;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private void bindItemClick(View v, BuyCartItemBean item) {
        v.setOnClickListener(new CartProductClickListener(this, item));
    }

    /**
     * Registered through setListener; CartCheckChangeListener tests whether one is present.
     */
    public interface CartItemListener {
        public void onItemClick(CarlistItemBean item);
    }
}
