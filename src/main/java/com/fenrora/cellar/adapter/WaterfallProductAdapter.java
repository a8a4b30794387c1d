/*
 * Backs a product grid in which every cell uses the two-column layout. The list comes from a
 * constructor or setProducts and grows with addProducts. getView inflates a cell if needed, and
 * bindProduct fills the image, bee tag, original and current price, discount badge and integral
 * label from the entry and its short bean. It then attaches a WaterfallProductClickListener with
 * the index, which reads products at click time, so the listener and the adapter share one list.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.bean.businessbean.ProductShortItemBean;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.DiscountTextView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RecyclerImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Product grid adapter. priceMode picks between the raw price and the price with the rebate
 * applied.
 */
public class WaterfallProductAdapter extends BaseAdapter {
    /**
     * TYPE_SINGLE shows the price as is; any other value applies the rebate.
     */
    public final static int TYPE_SINGLE = 1;
    /**
     * The value to pass for the rebate price, though the code tests only for TYPE_SINGLE, so any
     * other value behaves the same.
     */
    public final static int TYPE_DOUBLE = 2;
    /**
     * Package-visible for WaterfallProductClickListener, which reads it by index when a cell is
     * clicked.
     */
    List<ProductMaigcBean> products;
    private int priceMode = TYPE_SINGLE;
    private Context context;

    public WaterfallProductAdapter(Context context) {
        // Starts with an empty list so getCount and addProducts work before any list is set.
        products = new ArrayList<ProductMaigcBean>();
        this.context = context;
    }

    public WaterfallProductAdapter(Context context, List<ProductMaigcBean> products) {

        // Keeps the caller's list by reference; addProducts appends to that same list.
        this.products = products;
        this.context = context;
    }

    public int getPriceMode() {
        return priceMode;
    }

    /**
     * Affects only cells bound after the change; visible cells update after notifyDataSetChanged.
     */
    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public List<ProductMaigcBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductMaigcBean> products) {
        this.products = products;
    }

    /**
     * Appends in place to the current list. A null argument adds nothing.
     */
    public void addProducts(List<ProductMaigcBean> products) {
        if (products == null) {
            products = new ArrayList<ProductMaigcBean>();
        }
        this.products.addAll(products);
    }

    /**
     * Replaces the list rather than clearing it, so a list passed in by the caller is left intact.
     */
    public void clearProducts() {
        this.products = new ArrayList<ProductMaigcBean>();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    /**
     * Most views are null-checked because a layout may lack them. The name view is required.
     */
    private void bindProduct(int position, View convertView) {
        // The raw bean gives the bee flag and integral fields; the short bean gives photo, name,
        // prices and rebate.
        ProductMaigcBean prodMagic = products.get(position);
        ProductShortItemBean bean = prodMagic.toShortBean();
        RecyclerImageView productImg = ViewUtils.findViewWithCache(convertView, R.id.goodsimg);
        // The photo is loaded on every bind with no empty check, so a recycled cell always
        // requests the current product's image.
        ImageLoader.getInstance().displayFallback(productImg, ApiUrls.resolveUrl(bean.getPhoto()));
        //Bee标志的显示，隐藏；
        ImageView bee_icon=ViewUtils.findViewWithCache(convertView,R.id.icon_ad_tag);
        // Both states are set so that recycled cells do not keep another product's tag.
        if(bee_icon!=null){
            bee_icon.setVisibility(prodMagic.isBee_flag()?View.VISIBLE:View.GONE);
        }
        PricesTextView pricesrc = ViewUtils.findViewWithCache(convertView, R.id.pricessrc);
        if (pricesrc != null) {
            // The struck-out price uses getOrigin_price, while the main price below uses getPrice.
            pricesrc.setText(bean.getOrigin_price());
            pricesrc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        TextView productName = ViewUtils.findViewWithCache(convertView, R.id.goodstitle);
        productName.setText(bean.getName());
        PricesTextView prices = ViewUtils.findViewWithCache(convertView, R.id.prices);
        if (prices != null) {
            // The price is set only when both price and rebate are present. Otherwise the cell
            // keeps whatever price it showed before.
            if (bean.getPrice() != null && bean.getRebate() != null) {
                if (priceMode == TYPE_SINGLE) {
                    // The price string is converted by NumberUtil.parseDouble and shown without
                    // the rebate.
                    prices.setPrice(NumberUtil.parseDouble(bean.getPrice()));
                } else {
                    // The rebate is on a ten-point scale: a rebate of 8 and a price of 100 show
                    // 80.
                    prices.setPrice(NumberUtil.parseDouble(bean.getRebate()) * (NumberUtil.parseDouble(bean.getPrice())) / 10);


                }
            }
        }
        DiscountTextView discount = ViewUtils.findViewWithCache(convertView, R.id.discount);
        if (discount != null) {
            // A rebate of 10 or more means no discount, so the badge and the struck-out original
            // price are hidden.
            if (NumberUtil.parseDouble(bean.getRebate()) >= 10) {
                discount.setVisibility(View.GONE);
                pricesrc.setVisibility(View.GONE);
            } else {
                discount.setVisibility(View.VISIBLE);
                pricesrc.setVisibility(View.VISIBLE);
            }
            // The badge shows the rebate string as given, for example "8.5", and its text is set
            // even when it is hidden.
            discount.setText(bean.getRebate());
        }
        //显示积分支付字样;


        LinearLayout lnjfshow=ViewUtils.findViewWithCache(convertView, R.id.jfprodcutShow);

        // The integral label shows only for integral products, and only when the layout contains
        // the label.
        if(prodMagic.is_integral()&&lnjfshow!=null){
            // jfqty is looked up only for integral products.
            TextView jfnum=ViewUtils.findViewWithCache(convertView, R.id.jfqty);
            jfnum.setText(String.valueOf(prodMagic.getIntegral()));
            lnjfshow.setVisibility(View.VISIBLE);

        }else{
            lnjfshow.setVisibility(View.GONE);
        }

        // The whole cell is clickable. A fresh listener on each bind keeps the position current.
        bindItemClick(convertView, position);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Always inflates listitem_2cols; priceMode changes only the shown price, not the
            // layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_2cols, null);
        }

        //绑定产品数据
        this.bindProduct(position, convertView);
        return convertView;
    }

    /**
     * setOnClickListener replaces the cell's previous listener, so each bind leaves exactly one
     * listener holding the current position.
     */
    void bindItemClick(View v, int position) {

        v.setOnClickListener(new WaterfallProductClickListener(this, position));

    }
}
